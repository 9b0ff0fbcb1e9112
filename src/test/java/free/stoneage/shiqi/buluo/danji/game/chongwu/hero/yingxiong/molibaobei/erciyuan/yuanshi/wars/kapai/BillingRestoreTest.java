/*
 * Checks that opening the game screen consumes every purchase history record, in the order the
 * records were queued.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchaseHistoryRecord;

import org.junit.Test;

import java.util.Arrays;

public class BillingRestoreTest extends AppTest {
    @Test
    public void openingGameScreenConsumesPurchaseHistory() throws Exception {
        // queueHistory also marks each token owned, so consumeAsync accepts it instead of
        // answering ITEM_NOT_OWNED, and it appears in consumedTokens.
        BillingClient.queueHistory(new PurchaseHistoryRecord("{\"productId\":\"gem_60\",\"purchaseToken\":\"old-1\"}", "s1"));
        BillingClient.queueHistory(new PurchaseHistoryRecord("{\"productId\":\"gem_300\",\"purchaseToken\":\"old-2\"}", "s2"));
        gameScreen();
        assertEquals(Arrays.asList("old-1", "old-2"), BillingClient.consumedTokens());
    }
}
