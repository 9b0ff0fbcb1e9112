/*
 * Walks one login screen through an empty password, a wrong password, the right one and a stopped
 * server. At each step it checks the message shown, whether the game screen opens and which user
 * is kept.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

public class LoginTest extends AppTest {
    @Test
    public void logsInKeepsUserAndReportsErrors() throws Exception {
        server.addAccount("alice", "secret");
        Activity activity = loginScreen();

        type(activity, R.id.id1, "alice", R.id.id2, "");
        click(activity, R.string.login);
        // The empty-field check runs before any request, so the message is already shown and no
        // screen has been started.
        assertEquals(Arrays.asList("用户名或密码不能为空"), shown(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.id1, "alice", R.id.id2, "wrong");
        click(activity, R.string.login);
        assertTrue(showsMessage(activity, "用户名或密码错误"));
        // A refused login keeps no user.
        assertTrue(lastUser().isEmpty());

        type(activity, R.id.id1, "alice", R.id.id2, "secret");
        click(activity, R.string.login);
        Intent game = opened(activity);
        assertEquals(CenterActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("data"), game.getStringExtra("data").contains("\"loginName\":\"alice\""));
        assertEquals(Arrays.asList("alice", "secret"), lastUser());

        server.stop();
        // The fields are unchanged from the successful login; only the stopped server makes this
        // attempt fail.
        click(activity, R.string.login);
        assertTrue(showsMessage(activity, "Net Error"));
    }
}
