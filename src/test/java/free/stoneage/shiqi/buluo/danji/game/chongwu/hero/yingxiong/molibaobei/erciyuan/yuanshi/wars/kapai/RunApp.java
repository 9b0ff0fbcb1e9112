package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.app.Activity;
import android.widget.EditText;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (README): the game server's stand-in, then the launcher activity through the
 * manifest's Application, as a device starts it; prints what the login screen shows.
 */
public class RunApp extends AppTest {
    @Test
    public void run() throws Exception {
        ActivityController<? extends Activity> app = launch();
        Activity activity = app.get();
        System.out.println("screen:   " + activity.getClass().getSimpleName());
        System.out.println("overlay:  " + shown(activity));
        app.visible();
        boolean chosen = waitFor(() -> shown(activity).isEmpty());
        System.out.println("server:   " + (chosen ? CenterSdk.getInstance().realGame("server-sg.example") : "none answered"));
        System.out.println("username: '" + ((EditText) activity.findViewById(R.id.id1)).getText() + "'");
        System.out.println("password: '" + ((EditText) activity.findViewById(R.id.id2)).getText() + "'");
        System.out.println("overlay:  " + shown(activity));
    }
}
