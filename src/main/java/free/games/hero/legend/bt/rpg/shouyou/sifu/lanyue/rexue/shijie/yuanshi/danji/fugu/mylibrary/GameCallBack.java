/*
 * Result of postWithInfo: the raw response body on success, or an error message.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public interface GameCallBack {
    void successCallback(String str);
    void errorCallback(String msg);
}
