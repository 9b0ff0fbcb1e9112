/*
 * Checks the game screen's WebView. The game page loads hidden behind the loading overlay. The
 * client serves files unpacked from the bundle for the proxied resource host and for the config
 * host, ignoring query strings. It answers null for a path that leaves the bundle, for a file that
 * is absent and for any other host. Asking for the background image reveals the page and clears
 * the overlay, and Back does not finish the screen.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class GameScreenTest extends AppTest {
    /**
     * Resource URLs go through the proxy host, with the resource host as the first path segment.
     */
    private static final String RES = "https://proxy.portal.example/res.gameres.example";

    /**
     * Calls the client's shouldInterceptRequest directly with a minimal GET subresource request,
     * as the WebView would; nothing is fetched from the network.
     */
    private static WebResourceResponse ask(WebView view, String url) {
        return shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }

    private static String text(WebResourceResponse response) throws Exception {
        // Reads the whole served stream as UTF-8 text.
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void servesUnpackedGameFilesAndShowsPageWhenBackgroundAsked() throws Exception {
        Activity activity = gameScreen();
        WebView view = activity.findViewById(R.id.dfdsfdsds);
        assertEquals("https://sdk.portal.example/WH5/ssjt/index.html?CYHWPay=1&CYbundle=com.google.sqsd&CYNativeLogin=1&CYNotBall=1",
                shadowOf(view).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(Arrays.asList("正在寻找联盟..."), shown(activity));

        // The "?v=3" query is dropped before the file is looked up.
        assertEquals("window.gameBoot = true;\n", text(ask(view, RES + "/JS/Game-Boot.js?v=3")));
        assertEquals("{\"agent\":\"xh_djswl\",\"lang\":\"en\"}\n",
                text(ask(view, "https://cfgdat.gameres.example/agent/xh_djswl/agent.json?t=1")));
        // A path climbing out of the resource folder to reach the bundle archive gets no file.
        assertNull(ask(view, RES + "/../../dd.zip"));
        assertNull(ask(view, RES + "/missing.png"));
        assertNull(ask(view, "https://other.example/index.js"));
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Only the background image request makes the page visible; what it answers is not checked
        // here.
        ask(view, RES + "/cj_bg_ditu_38ffce0a.jpg");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(Collections.emptyList(), shown(activity));

        activity.onBackPressed();
        // The screen handles Back itself and stays open.
        assertFalse(activity.isFinishing());
    }
}
