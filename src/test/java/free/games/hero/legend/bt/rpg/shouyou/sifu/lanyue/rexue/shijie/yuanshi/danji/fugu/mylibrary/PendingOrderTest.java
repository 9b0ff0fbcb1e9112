/*
 * Checks that orders kept locally are sent again once the start screen has chosen a server. The
 * order whose id the game server issued ends in state 1. An id the server never issued keeps state
 * 0.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai.AppTest;

import org.junit.Test;

import java.util.Map;

public class PendingOrderTest extends AppTest {
    private static TableOrder order(String id) {
        return SQLite.select().from(TableOrder.class).where(TableOrder_Table.id.eq(id)).querySingle();
    }

    private static void keepPending(String id) {
        TableOrder pending = new TableOrder();
        pending.id = id;
        pending.productId = "gem_60";
        pending.originalJson = "%7B%22purchaseToken%22%3A%22t%22%7D";
        pending.signature = "sig";
        pending.time = "1700000000";
        pending.insert();
    }

    @Test
    public void pendingOrderIsSentAgainOnceServerIsChosen() throws Exception {
        // server.order returns a map whose "message" map carries the orderId the server issued for
        // gem_60; keeping that id makes the resend match a real server order.
        String issued = (String) ((Map<?, ?>) server.order("gem_60").get("message")).get("orderId");
        keepPending(issued);
        keepPending("GP-unknown");

        loginScreen();
        // The resend answers asynchronously, so waitFor runs the main looper until the issued
        // order reaches state 1 or ten seconds pass.
        assertTrue(waitFor(() -> order(issued).state == 1));
        assertEquals(0, order("GP-unknown").state);
    }
}
