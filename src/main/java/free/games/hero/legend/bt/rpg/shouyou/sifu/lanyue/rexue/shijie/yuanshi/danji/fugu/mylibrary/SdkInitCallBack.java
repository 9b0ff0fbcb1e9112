/*
 * Receives the fastest region after pinging, or null when every ping failed.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public interface SdkInitCallBack {
    void initSucess(BaseUrlModel urlModel);
}
