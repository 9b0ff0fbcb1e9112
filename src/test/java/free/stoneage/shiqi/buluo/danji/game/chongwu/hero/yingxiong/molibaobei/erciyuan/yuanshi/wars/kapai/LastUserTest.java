/*
 * Checks which kept user fills the login fields on the next launch. There is none at first. After
 * a quick start it is the guest account. After carol logs in again it is carol, and only two users
 * are stored in all.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.TableUser;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class LastUserTest extends AppTest {
    private static List<String> fields(Activity activity) {
        return Arrays.asList(((EditText) activity.findViewById(R.id.id1)).getText().toString(),
                ((EditText) activity.findViewById(R.id.id2)).getText().toString());
    }

    @Test
    public void nextStartFillsNewestUser() throws Exception {
        server.addAccount("carol", "pw");
        Activity activity = loginScreen();
        assertEquals(Arrays.asList("", ""), fields(activity));

        type(activity, R.id.id1, "carol", R.id.id2, "pw");
        click(activity, R.string.login);
        opened(activity);
        // With both fields emptied, quick start creates a new guest account instead of logging in
        // as carol.
        type(activity, R.id.id1, "", R.id.id2, "");
        click(activity, R.string.quick_start);
        opened(activity);
        List<String> guest = lastUser();
        // launch() opens a fresh login activity, which fills its fields from the newest kept user.
        assertEquals(guest, fields(launch().get()));

        type(activity, R.id.id1, "carol", R.id.id2, "pw");
        click(activity, R.string.login);
        opened(activity);
        assertEquals(Arrays.asList("carol", "pw"), fields(launch().get()));
        // Logging in as carol again does not add a row: carol and the guest make two.
        assertEquals(2, SQLite.select().from(TableUser.class).queryList().size());
    }
}
