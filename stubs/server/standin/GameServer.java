/*
 * Stand-in for the game's server (lt.* and sdk.*), which can't be had here: listens on
 * 127.0.0.1:443 with stubs/stand-in.p12, keeps accounts and orders in memory, and checks every
 * post's sign (MD5 of k1=v1&k2=v2&… in key order, followed by the key) as the game's server does.
 * The JVM reaches it through stubs/hosts (see README).
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    /** The app's login key (its Application's "KEY"). */
    public static final String LOGIN_KEY = "YOUR_LOGIN_KEY";
    /** The SDK's order key; a test may set another to see a wrong sign refused. */
    public String orderKey = "YOUR_SIGN_KEY";

    private final HttpsServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public GameServer() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        switch (path) {
            case "/Android/PingTest/getUnixTime":
                answer = map("code", "1", "message", String.valueOf(System.currentTimeMillis() / 1000));
                break;
            case "/Home/Login/login":
            case "/Home/Login/getName":
            case "/Home/Login/postRegister":
                answer = signed(form, LOGIN_KEY) ? account(path, form) : refuse("sign error");
                break;
            case "/Android/Google/pay":
                answer = signed(form, orderKey) ? order(form.get("productId")) : map("state", 0);
                break;
            case "/pay.php":
                String product = orders.get(String.valueOf(form.get("orderId")));
                boolean issued = signed(form, orderKey) && product != null && product.equals(form.get("productId"));
                answer = map("state", issued ? 1 : 0);
                status = issued ? 200 : 403;
                break;
            default:
                answer = map("state", 0);
                status = 404;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object account(String path, Map<String, String> form) {
        String name = form.get("username");
        String password = form.get("password");
        if (path.endsWith("/getName")) {
            do {
                name = "guest" + (100000 + random.nextInt(900000));
            } while (accounts.containsKey(name));
            password = String.valueOf(100000 + random.nextInt(900000));
            accounts.put(name, password);
        } else if (path.endsWith("/postRegister")) {
            if (accounts.putIfAbsent(name, password) != null) {
                return refuse("用户名已存在");
            }
        } else if (!password.equals(accounts.get(name))) {
            return refuse("用户名或密码错误");
        }
        return map("state", "1", "message", map("loginName", name, "password", password));
    }

    /** Issues an order for the product; pay.php accepts only issued orders. */
    public synchronized Map<String, Object> order(String productId) {
        String orderId = "GP" + System.nanoTime();
        orders.put(orderId, productId);
        return map("state", 1, "message", map("orderId", orderId, "productId", productId));
    }

    /** Adds an account, as one registered earlier. */
    public void addAccount(String name, String password) {
        accounts.put(name, password);
    }

    private static Map<String, Object> refuse(String why) {
        return map("state", "0", "message", why);
    }

    private static boolean signed(Map<String, String> form, String key) {
        TreeMap<String, String> params = new TreeMap<>(form);
        String sign = params.remove("sign");
        StringBuilder text = new StringBuilder();
        params.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
