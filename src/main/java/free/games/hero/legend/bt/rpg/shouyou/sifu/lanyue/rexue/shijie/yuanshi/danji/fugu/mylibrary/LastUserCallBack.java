/*
 * Receives the name and password of the most recently saved user.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public interface LastUserCallBack {
    void centerLast(String name,String pass);
}
