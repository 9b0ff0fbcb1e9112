/*
 * Drives callPay through each outcome. It is ignored while another page is loaded. It is cancelled
 * when the store flow delivers no purchase. It is refused when the server signs the order with
 * another key. When a purchase is queued it completes, which consumes the token and leaves one
 * order in state 1.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.TableOrder;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.TableOrder_Table;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PayTest extends AppTest {
    private static final String PAY = "{\"info\":\"role-7\",\"token\":\"tk\",\"productId\":\"gem_60\"}";

    private static int orders(int state) {
        return SQLite.select().from(TableOrder.class).where(TableOrder_Table.state.eq(state)).queryList().size();
    }

    @Test
    public void paysThroughGooglePlayAndVerifiesOrder() throws Exception {
        Activity activity = gameScreen();
        WebView view = activity.findViewById(R.id.dfdsfdsds);
        CenterActivity page = (CenterActivity) shadowOf(view).getJavascriptInterface("CYEventCenter");
        String game = shadowOf(view).getLastLoadedUrl();
        view.loadUrl("https://elsewhere.example/");
        page.callPay(PAY);
        // The overlay still holds the text the game screen opened with, so this call changed
        // nothing.
        assertEquals(Arrays.asList("正在寻找联盟..."), shown(activity));

        view.loadUrl(game);

        page.callPay(PAY);
        // On the game page, the order-request overlay is shown at once, before the server answers.
        assertEquals(Arrays.asList("正在请求订单"), shown(activity));
        assertTrue(showsMessage(activity, "支付取消"));
        // A cancelled flow keeps no order in either state.
        assertEquals(0, orders(0) + orders(1));

        // orderKey is the key the server signs orders with; any key other than the app's makes the
        // signature check fail.
        server.orderKey = "OTHER_KEY";
        page.callPay(PAY);
        assertTrue(showsMessage(activity, "签名验证错误"));
        server.orderKey = "YOUR_SIGN_KEY";

        BillingClient.queuePurchase(new Purchase("{\"productId\":\"gem_60\",\"purchaseToken\":\"tok-1\"}", "sig-1"));
        page.callPay(PAY);
        assertTrue(showsMessage(activity, "支付完成"));
        assertEquals(Collections.singletonList("tok-1"), BillingClient.consumedTokens());
        // After verification no order is left in state 0, and exactly one is in state 1.
        assertEquals(0, orders(0));
        assertEquals(1, orders(1));
    }
}
