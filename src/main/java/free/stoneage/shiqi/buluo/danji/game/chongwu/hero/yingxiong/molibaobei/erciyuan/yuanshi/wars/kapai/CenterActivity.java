/*
 * Hosts the game page in a full-screen WebView and serves most of its resources from files
 * unpacked under the app's files directory instead of the network. It also bridges login and
 * payment requests from the page to native code. The loading overlay shown at creation stays up
 * until the page requests one particular background image; at that point the WebView becomes
 * visible. Page scripts reach native code through the object registered as CYEventCenter. Each
 * bridge call moves to the UI thread and only acts when the WebView's current URL has the same
 * scheme, host and port as gamePage.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.billingclient.api.Purchase;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.PayCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CenterActivity extends BaseActi {

    private WebView webView;
    /**
     * The address actually loaded, kept so that fromGamePage can compare the WebView's current
     * origin against it.
     */
    private String gamePage;

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        // Hides the navigation and status bars; from KitKat on, sticky immersive mode keeps them
        // hidden after the user swipes them into view.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        initWebView();
        CenterSdk.getInstance().initGoogleConfig(this);
        waitResult(1, "正在寻找联盟...");
    }


    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    void initWebView() {
        webView = findViewById(R.id.dfdsfdsds);
        // Kept invisible behind the loading overlay until the background image request shows that
        // the game has started drawing.
        webView.setVisibility(View.INVISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Exposes this activity's @JavascriptInterface methods, callLogin and callPay, to page
        // scripts under the name CYEventCenter.
        webView.addJavascriptInterface(this, "CYEventCenter");//js通信接口定义所在
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page load only changes the overlay text; the overlay itself stays
                // until the image check below.
                waitResult(1, "正在获取游戏角色信息");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // CenterSdk.realGame maps this host, and the mapped host decides both which agent
                // file is served and which prefix is matched below.
                String realGame = CenterSdk.getInstance().realGame("proxy.portal.example/res.gameres.example");
                if (request.getUrl().toString().contains("cfgdat.gameres.example/agent/xh_djswl/agent.json")) {
                    try {
                        String agentName = "agent.json";
                        // When the mapped host contains mirror.example, the alternate
                        // agent_zh.json file is served instead.
                        if (realGame.contains("mirror.example")){
                            agentName = "agent_zh.json";
                        }
                        File image = new File(getFilesDir() + "/dd/cfgdat.gameres.example/agent/xh_djswl/" + agentName);
                        Log.e("TAG","获取链接正确");
                        // A missing local file throws FileNotFoundException, an IOException, so
                        // the request falls back to the network.
                        InputStream localCopy = new FileInputStream(image);
                        Map<String, String> header = new HashMap<String, String>();
                        header.put("Access-Control-Allow-Headers", "X-Requested-With");
                        header.put("Access-Control-Allow-Methods", "GET,POST,OPTIONS");
                        header.put("Access-Control-Allow-Origin", "*");
                        header.put("Timing-Allow-Origin", "*");
                        header.put("Content-Type", "application/json");
                        return new WebResourceResponse("text/html", "utf-8", 200, "OK", header, localCopy);
                    } catch (IOException e) {
                        Log.e("TAG","获取链接错误");
                        return null;
                    }
                }
                // For the mirror host, local matching uses the res.gameres.example prefix instead.
                if (realGame.contains("mirror.example")) {
                    realGame = "res.gameres.example";
                }
                Log.e("请求地址11111",request.getUrl().toString());
                // The visibility check makes this run once; later requests for the same image find
                // the view already visible.
                if (request.getUrl().toString().contains("cj_bg_ditu_38ffce0a.jpg") && view.getVisibility() == View.INVISIBLE) {
                    runOnUiThread(() -> {
                        desResult();
                        view.setVisibility(View.VISIBLE);//此处为获取到图片！
                    });
                }
                if (request.getUrl().toString().contains("https://" + realGame)) {
                    Log.e("请求地址","捕获到网址");
                    String local = "https://" + realGame;
                    String fileName = request.getUrl().toString().substring(local.length());
                    if (fileName.contains("?")){
                        fileName = fileName.substring(0,fileName.indexOf("?"));
                    }
                    // Paths with no dot at all, such as directory-like requests, are left to the
                    // network.
                    if (!fileName.contains(".")){
                        return null;
                    }
                    String suffix = fileName.substring(fileName.lastIndexOf("."));
                    if (suffix.equals(".js")){
                        fileName = fileName+".txt";
                    }
                    Log.e("center",fileName);
                    // Local files are looked up lower-cased with hyphens turned into underscores,
                    // so the unpacked files must follow that naming.
                    String filePath = fileName.toLowerCase().replace("-", "_");
                    try {
                        File baseDir = new File(getFilesDir() + "/dd/res.gameres.example/");
                        File image = new File(baseDir, filePath);//其余要使用到的图片的url！！！！！
                        // Comparing canonical paths turns away names such as ../ that would
                        // resolve outside the base directory; those requests go to the network
                        // instead.
                        if (!image.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                            return null;
                        }
                        InputStream localCopy = new FileInputStream(image);
                        Map<String, String> header = new HashMap<String, String>();
                        header.put("Access-Control-Allow-Headers", "X-Requested-With");
                        header.put("Access-Control-Allow-Methods", "GET,POST,OPTIONS");
                        header.put("Access-Control-Allow-Origin", "*");//解决跨域问题
                        header.put("Timing-Allow-Origin", "*");
                        // A .js suffix gets a JavaScript content type, and every other suffix ends
                        // up labelled as JSON.
                        if (suffix.equals(".js")){
                            header.put("Content-Type", "application/javascript");
                        }else if (suffix.equals("json")){
                            header.put("Content-Type", "application/json");
                        }else {
                            header.put("Content-Type", "application/json");
                        }
                        return new WebResourceResponse("text/html", "utf-8", 200, "OK", header, localCopy);
                    } catch (IOException e) {
                        Log.e(filePath,"网址错误");
                        return null;
                    }
                } else {
                    return null;
                }
            }
        });//用于接受webview网络请求的监听
        gamePage = CenterSdk.getInstance().realGame("https://sdk.portal.example/WH5/ssjt/index.html?CYHWPay=1&CYbundle=com.google.sqsd&CYNativeLogin=1&CYNotBall=1");
        Log.e("TAG", gamePage);
        webView.loadUrl(gamePage);
    }

    // The bridge answers only the origin of the game page that this screen loaded
    private boolean fromGamePage() {
        // String.valueOf turns a null URL into the text "null", which parses with no scheme, so
        // before any page has loaded the check returns false instead of throwing.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        Uri game = Uri.parse(gamePage);
        // getPort is -1 when no port is written, so two URLs that both use the default port
        // compare equal.
        return game.getScheme().equals(page.getScheme()) && game.getHost().equals(page.getHost()) && game.getPort() == page.getPort();
    }

    @JavascriptInterface
    public void callLogin() {
        // Bridge methods are called off the UI thread, so the origin check and the WebView work
        // both move to it, and webView.getUrl is read there.
        runOnUiThread(() -> {
            if (!fromGamePage()) {
                return;
            }
            Log.e("TAG", getIntent().getStringExtra("data"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The data extra is inserted into the script as it is, so it must already be a
                // valid JavaScript expression such as a JSON object; evaluateJavascript needs
                // KitKat or later.
                webView.evaluateJavascript("javascript:h5_loginCallBack(" + getIntent().getStringExtra("data") + ")", null);
            }
        });
    }

    @JavascriptInterface
    public void callPay(String pay) {
        Log.e("TAG", pay);
        runOnUiThread(() -> {
            if (!fromGamePage()) {
                return;
            }
            waitResult(1, "正在请求支付");
            // The overlay stays up while CenterSdk handles the order string passed in from the
            // page.
            CenterSdk.getInstance().payWithOrder(pay, new PayCallback() {
                @Override
                public void resultBack(int code, String message) {
                    Log.e("TAG", message);
                    runOnUiThread(() -> {
                        // Code 0 ends the wait with a message banner; any other code keeps the
                        // loading overlay up and shows the message as its text.
                        if (code == 0) {
                            waitResult(2, message);
                        } else {
                            waitResult(1, message);
                        }
                    });
                }

                @Override
                public void resultSuccess(Purchase purchase) {
                    runOnUiThread(() -> {
                        // A completed purchase also replaces the overlay with a banner.
                        waitResult(2, "支付完成");
                    });
                }
            });
        });
    }

    @Override
    public void onBackPressed() {

    }
}
