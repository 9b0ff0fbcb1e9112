/*
 * Pay order reply parsed by Gson. On a non-zero state, message carries the order id and product
 * id.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public class OrderModel {
    public int state;
    public orderInfo message;
    public class orderInfo {
        public String orderId;
        public String productId;
    }
}
