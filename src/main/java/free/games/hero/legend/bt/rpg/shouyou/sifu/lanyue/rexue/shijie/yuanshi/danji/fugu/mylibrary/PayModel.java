/*
 * Gson target for payWithOrder's JSON. Only info, token and productId are sent.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public class PayModel {
    public String info;
    public String token;
    public String productId;
    public String id;
    public String productAtm;
}
