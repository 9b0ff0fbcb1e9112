/*
 * Checks quick start. With the password empty, it makes a new account, keeps its name and
 * password, and sends that name to the game screen. With both fields filled, it logs in and
 * refuses a wrong password.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.List;

public class QuickStartTest extends AppTest {
    @Test
    public void makesAccountWhenFieldEmptyElseLogsIn() throws Exception {
        Activity activity = loginScreen();
        type(activity, R.id.id1, "someone", R.id.id2, "");
        click(activity, R.string.quick_start);
        Intent game = opened(activity);
        assertEquals(CenterActivity.class.getName(), game.getComponent().getClassName());
        List<String> user = lastUser();
        // lastUser adds the name and then the password, so two entries means a user was kept.
        assertEquals(2, user.size());
        assertTrue(game.getStringExtra("data").contains("\"loginName\":\"" + user.get(0) + "\""));

        type(activity, R.id.id1, user.get(0), R.id.id2, "wrong");
        click(activity, R.string.quick_start);
        assertTrue(showsMessage(activity, "用户名或密码错误"));
        type(activity, R.id.id1, user.get(0), R.id.id2, user.get(1));
        click(activity, R.string.quick_start);
        assertEquals(CenterActivity.class.getName(), opened(activity).getComponent().getClassName());
    }
}
