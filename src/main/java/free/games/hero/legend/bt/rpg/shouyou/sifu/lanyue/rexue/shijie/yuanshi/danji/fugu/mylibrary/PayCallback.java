/*
 * resultBack reports code 1 for progress or 0 for failure. resultSuccess passes the purchase, or
 * null if verification failed.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import com.android.billingclient.api.Purchase;

public interface PayCallback {
    void resultBack(int code, String msg);
    void resultSuccess(Purchase purchase);
}
