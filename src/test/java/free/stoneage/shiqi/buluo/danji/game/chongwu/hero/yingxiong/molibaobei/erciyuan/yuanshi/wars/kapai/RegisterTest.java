/*
 * Walks the register screen through four cases. An empty name shows an error. A new name opens the
 * game screen and keeps the user. A taken name shows an error and keeps the first user. The back
 * button finishes the screen.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class RegisterTest extends AppTest {
    @Test
    public void registersNewNameRefusesTakenOneAndGoesBack() throws Exception {
        Activity login = loginScreen();
        click(login, R.string.register);
        Intent intent = opened(login);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the register activity's lifecycle on the intent the login screen started.
        Activity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        type(activity, R.id.id11, "", R.id.id12, "pw");
        click(activity, R.string.register);
        // The empty-field message is shown at once, so no waiting is needed.
        assertEquals(Arrays.asList("用户名或密码不能为空"), shown(activity));

        type(activity, R.id.id11, "bob", R.id.id12, "pw1");
        click(activity, R.string.register);
        Intent game = opened(activity);
        assertEquals(CenterActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("data").contains("\"loginName\":\"bob\""));
        assertEquals(Arrays.asList("bob", "pw1"), lastUser());

        type(activity, R.id.id11, "bob", R.id.id12, "other");
        click(activity, R.string.register);
        assertTrue(showsMessage(activity, "用户名已存在"));
        // A failed registration does not replace the kept user.
        assertEquals(Arrays.asList("bob", "pw1"), lastUser());

        click(activity, R.string.back_login);
        assertTrue(activity.isFinishing());
    }
}
