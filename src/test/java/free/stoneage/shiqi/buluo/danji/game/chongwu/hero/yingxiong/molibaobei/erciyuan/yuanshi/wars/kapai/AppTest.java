package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;

/**
 * Starts the game server's stand-in, and the app as a device does (one start a test class: the
 * SDK keeps its state in static fields, as a process does); waits on the app's main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
    }

    /**
     * The launcher activity that the manifest names, created, started and resumed; its main
     * thread runs the answers that have come once it is made visible.
     */
    protected static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).create().start().postCreate(null).resume();
    }

    /** The login screen, once a server is chosen and its overlay has closed. */
    protected static Activity loginScreen() throws Exception {
        Activity activity = launch().visible().get();
        assertTrue(waitFor(() -> shown(activity).isEmpty()));
        return activity;
    }

    /** The game screen, opened by a login as "dave". */
    protected static Activity gameScreen() throws Exception {
        server.addAccount("dave", "pw");
        Activity login = loginScreen();
        type(login, R.id.id1, "dave", R.id.id2, "pw");
        click(login, R.string.login);
        return Robolectric.buildActivity(CenterActivity.class, opened(login)).setup().get();
    }

    /** Runs the main thread's tasks until the condition holds, for ten seconds at most. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts shown over the screen: the loading overlay and messages. */
    protected static List<String> shown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    /** Waits until the message is shown over the screen. */
    protected static boolean showsMessage(Activity activity, String message) throws InterruptedException {
        return waitFor(() -> shown(activity).contains(message));
    }

    /** Fills the two fields of a login or register screen. */
    protected static void type(Activity activity, int nameId, String name, int passwordId, String password) {
        ((EditText) activity.findViewById(nameId)).setText(name);
        ((EditText) activity.findViewById(passwordId)).setText(password);
    }

    /** Taps the screen's button that carries the text. */
    protected static void click(Activity activity, int text) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (!(child instanceof EditText) && child instanceof TextView
                    && ((TextView) child).getText().toString().equals(activity.getString(text))) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(text));
    }

    /** The next screen the activity opens, waiting for the server's answer. */
    protected static Intent opened(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The newest user kept, as name and password. */
    protected static List<String> lastUser() {
        List<String> user = new ArrayList<>();
        CenterSdk.getInstance().findLastUser((name, password) -> {
            user.add(name);
            user.add(password);
        });
        return user;
    }
}
