/*
 * Gson shape of the ping reply. Only message is read, for logging.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public class SpeedModel {
    public String code;
    public String message;
}
