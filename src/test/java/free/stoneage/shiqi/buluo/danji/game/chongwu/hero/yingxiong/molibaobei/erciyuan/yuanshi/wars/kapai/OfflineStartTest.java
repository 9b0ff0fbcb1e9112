/*
 * Checks that the login screen still appears when the game server is stopped before launch, and
 * that a login then shows the network error message.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class OfflineStartTest extends AppTest {
    @Test
    public void startsWithNoServerAndLoginReportsNetError() throws Exception {
        server.stop();
        Activity activity = loginScreen();
        type(activity, R.id.id1, "alice", R.id.id2, "secret");
        click(activity, R.string.login);
        assertTrue(showsMessage(activity, "Net Error"));
    }
}
