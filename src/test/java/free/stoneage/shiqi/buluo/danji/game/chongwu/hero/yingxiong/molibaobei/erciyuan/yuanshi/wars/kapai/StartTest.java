/*
 * Checks the first start. The manifest's Application is GameApplication, and the launcher is
 * MainActivity showing the init overlay. Before the activity is visible, the bundled files are
 * already unpacked under dd in the files dir. Once it is visible, a server is chosen and the
 * overlay closes.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

public class StartTest extends AppTest {
    @Test
    public void startsUnpacksBundleAndChoosesServer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        ActivityController<? extends Activity> app = launch();
        Activity activity = app.get();
        assertTrue(activity instanceof MainActivity);
        assertEquals(Arrays.asList("正在请求初始化数据"), shown(activity));
        File files = activity.getFilesDir();
        assertTrue(new File(files, "dd/cfgdat.gameres.example/agent/xh_djswl/agent.json").isFile());
        assertTrue(new File(files, "dd/res.gameres.example/cj_bg_ditu_38ffce0a.jpg").isFile());

        // The overlay only clears after the activity is made visible.
        app.visible();
        assertTrue(waitFor(() -> shown(activity).isEmpty()));
        // The chosen host must be one of the two known servers; which one is chosen may vary.
        String chosen = CenterSdk.getInstance().realGame("server-sg.example");
        assertTrue(chosen, Arrays.asList("server-sg.example", "server-cn.example").contains(chosen));
    }
}
