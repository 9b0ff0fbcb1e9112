/*
 * Checks the page's callLogin. While the WebView shows another page, it evaluates nothing. Once
 * the game URL is loaded again, it passes the login answer that the screen was opened with to
 * h5_loginCallBack.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

public class LoginBridgeTest extends AppTest {
    @Test
    public void callLoginHandsLoginAnswerToPage() throws Exception {
        Activity activity = gameScreen();
        WebView view = activity.findViewById(R.id.dfdsfdsds);
        String answer = activity.getIntent().getStringExtra("data");
        assertTrue(answer, answer.contains("\"loginName\":\"dave\""));

        // The screen registers itself under the name CYEventCenter, so this is the object the page
        // calls.
        CenterActivity page = (CenterActivity) shadowOf(view).getJavascriptInterface("CYEventCenter");
        String game = shadowOf(view).getLastLoadedUrl();
        view.loadUrl("https://elsewhere.example/");
        page.callLogin();
        assertNull(shadowOf(view).getLastEvaluatedJavascript());

        view.loadUrl(game);
        page.callLogin();
        // The answer goes in unquoted, as a JSON object literal argument.
        assertEquals("javascript:h5_loginCallBack(" + answer + ")", shadowOf(view).getLastEvaluatedJavascript());
    }
}
