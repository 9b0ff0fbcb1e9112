/*
 * A single shared object drives the SDK's network work. It picks the fastest region server, signs
 * and posts login requests, creates pay orders on the server, hands them to GooglePlay for
 * purchase, and then verifies each purchase with the server. The calls run in this order: initSdk,
 * initGoogleConfig, then getInitSdkUrl, whose ping callbacks set initModel, which the pay, login
 * and URL methods read. Purchases are stored in TableOrder with state 0 before verification and
 * set to 1 when the server replies, and reVerOrderWithServer resends those still at 0. Successful
 * logins are saved to TableUser by name.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CenterSdk {
    private String TAG = "CenterSdk";

    /**
     * The single instance, created on the first getInstance call.
     */
    private static CenterSdk centerSdk;
    /**
     * Shortest ping round trip so far, in milliseconds. 9999 also marks that no ping has
     * succeeded, which initCount checks.
     */
    private long fastestTime = 9999;
    /**
     * Set by getInitSdkUrl and called from initCount once every region has replied or failed.
     */
    private SdkInitCallBack initCallBack;
    /**
     * Replaced on each payWithOrder call, and both payWithOrder's replies and verOrderID report
     * through whichever callback is current.
     */
    private PayCallback payCallback;
    private PayModel payModel;
    /**
     * Config map from initSdk. postWithInfo signs with its KEY entry.
     */
    private Map<String,String> configParames;
    /**
     * Key passed to GameTools.getDigest for pay, verification and resend requests.
     */
    private String keyEncrpt = "YOUR_SIGN_KEY";
    /**
     * Sent as the bundle field in every pay, verification and resend request.
     */
    private String bundle = "com.google.sqsd";
    private String appid = "YOUR_APP_ID";
    /**
     * Static count of ping replies, successes and errors alike, for the current getInitSdkUrl
     * round.
     */
    private static int answeredCount = 0;
    /**
     * Region chosen by the fastest ping. Its host is prefixed to the pay, login and verification
     * URLs.
     */
    private BaseUrlModel initModel;
    /**
     * Creates the shared GooglePlay together with the instance, so googlePlay is null until
     * getInstance has run once.
     */
    public static CenterSdk getInstance(){
        if (centerSdk == null){
            centerSdk = new CenterSdk();
            googlePlay = new GooglePlay();
        }
        return centerSdk;
    }

    /**
     * Must run before any database or network call. It initialises DBFlow and OkGo, then installs
     * a client with 2-second read, connect and write limits, so a slow region quickly counts as
     * failed during pinging.
     */
    public void initSdk(Application context, Map<String,String> params){
        // SDK 初始化数据
        Log.e(TAG, "initSdk");
        FlowManager.init(context);
        OkGo.getInstance().init(context);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.SECONDS)
                .connectTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().setOkHttpClient(okHttpClient);
        // With no retries each request is tried once, so a failed ping counts toward answeredCount
        // at once.
        OkGo.getInstance().setRetryCount(0);
        configParames = params;
    }

    /**
     * Billing helper shared by all instances. initGoogleConfig must connect it before payWithOrder
     * reaches the Google payment step.
     */
    private static GooglePlay googlePlay;
    /**
     * The context should be an Activity, because GooglePlay casts it to one when it launches the
     * purchase flow.
     */
    public void initGoogleConfig(Context context){
        googlePlay.initGoogleConfig(context);
    }

    /**
     * Parses the caller's JSON into PayModel, then signs a pay request and posts it to the chosen
     * region. On an order reply it asks GooglePlay to buy the returned product, then verifies the
     * purchase through verOrderID. Progress is reported with code 1 and failures with code 0.
     */
    public void payWithOrder(String str,PayCallback callback){
        payCallback = callback;
        payModel = new Gson().fromJson(str,PayModel.class);

        // TreeMap keeps the fields in key order when getDigest reads them. sign is put last, so it
        // is computed over the other five fields.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("CPsendInfo",payModel.info);
        params.put("bundle",bundle);
        params.put("productId",payModel.productId);
        // Unix time in seconds: for example, 1700000000123 ms becomes 1700000000.
        params.put("time",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("token",payModel.token);
        params.put("sign", GameTools.getDigest(params,keyEncrpt));

        // Reads initModel, so getInitSdkUrl must already have chosen a region.
        String orderUrl = "https://lt."+initModel.countryServer+"/Android/Google/pay";
        callback.resultBack(1,"正在请求订单");
        OkGo.<String>post(orderUrl).tag(this)
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        String str = response.body().toString();
                        OrderModel orderModel = new Gson().fromJson(str,OrderModel.class);
                        // State 0 means the server rejected the request. Any other state carries
                        // the order id and product id in message.
                        if (orderModel.state == 0){
                            payCallback.resultBack(0,"签名验证错误");
                        }else {
                            callback.resultBack(1,"正在请求Google支付");
                            // Buys the product id the server returned, not the one sent in the
                            // request.
                            googlePlay.payingWithGoogle(orderModel.message.productId, new PayCallback() {
                                @Override
                                public void resultBack(int code, String msg) {
                                    callback.resultBack(code, msg);
                                }

                                @Override
                                public void resultSuccess(Purchase purchase) {
                                    callback.resultBack(1, "正在验证订单");
                                    // The Google purchase went through; it is now stored and
                                    // verified with the server.
                                    verOrderID(purchase,orderModel);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        payCallback.resultBack(0,"网络错误");
                    }
                });

    }

    /**
     * Builds a signed verification request from the purchase and the server order. It stores the
     * request in TableOrder with state 0 before sending it, and sets state to 1 when the server
     * answers. The caller's payCallback receives resultSuccess with the purchase on a reply, or
     * with null on a network error.
     */
    private void verOrderID(Purchase purchase,OrderModel orderModel){
        TreeMap<String,String> params = new TreeMap<>();
        params.put("orderId",orderModel.message.orderId);
        params.put("bundle",bundle);
        try {
            // originalJson is URL-encoded before it is signed and stored. If encoding throws, the
            // field is left out of the map.
            params.put("originalJson", URLEncoder.encode(purchase.getOriginalJson(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Appending "" turns a null product id into the text null rather than a null map value.
        params.put("productId",orderModel.message.productId+"");
        params.put("time",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("signature",purchase.getSignature());
        params.put("sign", GameTools.getDigest(params,keyEncrpt));

        // Stored before the request, so reVerOrderWithServer can later resend the same fields,
        // including the original time.
        addOrderData(params);
        String country = initModel.countryServer;
        // When the chosen region is the one named china, verification goes to the singapore host;
        // other regions use their own host.
        if (initModel.countryName == "china"){
            country = "server-sg.example";
        }else {
            country = initModel.countryServer;
        }
        String orderUrl = "https://sdk."+country+"/pay.php?v=1";
        OkGo.<String>post(orderUrl)
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // Any successful response marks the order verified, whatever the body
                        // says.
                        updateOrder(orderModel.message.orderId);
                        payCallback.resultSuccess(purchase);
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Null tells the caller verification failed. The row stays at state 0 for
                        // a later resend.
                        payCallback.resultSuccess(null);
                    }
                });
    }

    /**
     * Resends every stored order still at state 0 to the verification endpoint, one request per
     * row, and sets state to 1 on a successful reply. Errors leave the row for the next run.
     * initCount calls this once a region has been chosen, because the URL needs initModel.
     */
    public void reVerOrderWithServer(){
        List<TableOrder> listOrder = SQLite.select().from(TableOrder.class)
                .where(TableOrder_Table.state.eq(0)).queryList();
        for (TableOrder tableOrder:listOrder){
            TreeMap<String,String> params = new TreeMap<>();
            params.put("bundle",bundle);
            params.put("orderId",tableOrder.id);
            params.put("time",tableOrder.time);
            params.put("productId", tableOrder.productId);
            // originalJson was stored already URL-encoded, so it is sent unchanged.
            params.put("originalJson", tableOrder.originalJson);
            params.put("signature", tableOrder.signature);
            // The sign is recomputed over the stored fields, including the original time. The sign
            // itself is never stored.
            params.put("sign", GameTools.getDigest(params,keyEncrpt));

            // Same region rule as verOrderID: china verifies on the singapore host.
            String country = initModel.countryServer;
            if (initModel.countryName == "china"){
                country = "server-sg.example";
            }else {
                country = initModel.countryServer;
            }
            String url = "https://sdk."+country+"/pay.php?v=1";

            OkGo.<String>post(url).params(params)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(Response response) {
                            updateOrder(tableOrder.id);
                        }

                        @Override
                        public void onError(Response response) {
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * Copies the verification fields into a new row with state 0. sign is not copied.
     */
    private void addOrderData(TreeMap<String,String> params){
        TableOrder tableOrder = new TableOrder();
        tableOrder.id = params.get("orderId");
        tableOrder.originalJson = params.get("originalJson");
        tableOrder.productId = params.get("productId");
        tableOrder.signature = params.get("signature");
        tableOrder.time = params.get("time");
        tableOrder.state = 0;
        tableOrder.insert();
    }

    /**
     * Sets state to 1 for the order with this id, and does nothing if no row matches.
     */
    private void updateOrder(String id){
        TableOrder tableOrder = SQLite.select().from(TableOrder.class)
                .where(TableOrder_Table.id.eq(id)).querySingle();
        if (tableOrder != null){
            tableOrder.state = 1;
            tableOrder.update();
        }
    }

    /**
     * Starts a selection round. It resets the counter and the fastest time, then starts one thread
     * per configured region to ping it. The result arrives later through callBack from initCount.
     * initModel is not cleared, so if every ping fails, an earlier round's choice stays set even
     * though null is reported.
     */
    public void getInitSdkUrl(SdkInitCallBack callBack){
        initCallBack = callBack;
        answeredCount = 0;
        fastestTime = 9999;
        List<BaseUrlModel> config = CenterConfig.baseUrlConfig();
        for (BaseUrlModel model:config){
           Thread thread = new Thread(() -> requestServer(model));
            thread.start();
        }
    }

    // Pings the server and keeps the one that answers fastest
    private void requestServer(BaseUrlModel urlModel){
        // The start time is taken before the request is queued, so the measured time includes
        // queueing and the 2-second limits.
        long time = System.currentTimeMillis();
        String url = "https://lt."+urlModel.countryServer+"/Android/PingTest/getUnixTime";
        OkGo.<SpeedModel>get(url).tag(this)
                .execute(new JsonCallback<SpeedModel>(SpeedModel.class) {
                    @Override
                    public void onSuccess(Response<SpeedModel> response) {
                        Log.e("TAG",response.body().message);
                        // For example, replies at 120 ms and 300 ms: the first sets fastestTime to
                        // 120 and initModel to its region, and the second is then ignored.
                        if (System.currentTimeMillis() - time < fastestTime){
                            initModel = urlModel;
                            fastestTime = System.currentTimeMillis() - time;
                        }
                        // Success and error both count, so the round still ends when a region is
                        // down.
                        initCount();
                    }

                    @Override
                    public void onError(Response<SpeedModel> response) {
                        super.onError(response);
                        initCount();
                    }
                });
    }

    /**
     * Adds the shared fields to the caller's map, which is changed in place, and signs it with the
     * KEY from configParames. It then posts to the login, name or register endpoint for type 1, 2
     * or 3. Any other type posts to the bare host. If no region has been chosen yet, it reports
     * Net Error without sending anything.
     */
    public void postWithInfo(TreeMap<String,String> parame,final int type,GameCallBack callBack){
        if (initModel == null) {
            callBack.errorCallback("Net Error");
            return;
        }
        parame.put("appid",appid);
        parame.put("currentAppBuild","");
        parame.put("currentDeviceIdfa","");
        parame.put("deviceId",GameTools.getUniquePsuedoID());
        parame.put("eventType","1");
        parame.put("time",String.valueOf(System.currentTimeMillis() / 1000));
        // sign is added after every other field, including the caller's own, so all of them are in
        // the digest input.
        parame.put("sign", GameTools.getDigest(parame,configParames.get("KEY")));
        String url = "https://lt."+initModel.countryServer;

        switch (type){
            case 1:
                url += "/Home/Login/login";
                break;
            case 2:
                url += "/Home/Login/getName";
                break;
            case 3:
                url += "/Home/Login/postRegister";
                break;
        }
        Log.e("TAG",url);
        OkGo.<String>post(url).tag(this)
                .params(parame)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        String str = response.body().toString();
                        Map<String,Object> objectMap = new Gson().fromJson(str,Map.class);
                        // A state equal to the string 0 is an error, and its message is passed on
                        // as text.
                        if (objectMap.get("state").equals("0")){
                            callBack.errorCallback(objectMap.get("message").toString());
                        }else {
                            Map<String,String> msgMap = ((Map<String,String>)objectMap.get("message"));
                            // For type 2 the saved credentials come from the reply's loginName and
                            // password. For types 1 and 3 they come from the request's username
                            // and password. They are saved before successCallback receives the raw
                            // body.
                            if (type == 1){
                                findUser(parame.get("username"),parame.get("password"));
                            }else if (type == 2){
                                findUser(msgMap.get("loginName"),msgMap.get("password"));
                            }else if (type == 3){
                                findUser(parame.get("username"),parame.get("password"));
                            }
                            callBack.successCallback(str);
                        }
                    }
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        callBack.errorCallback("Net Error");
                    }
                });
    }

    /**
     * Passes the name and password of the row with the latest time to the callback. When the table
     * is empty, the callback is never called.
     */
    public void findLastUser(LastUserCallBack userCallBack){
        TableUser tableUser = SQLite.select().from(TableUser.class)
                .orderBy(TableUser_Table.time.desc()).querySingle();
        if (tableUser != null){
            userCallBack.centerLast(tableUser.name,tableUser.pass);
        }
    }

    /**
     * Works as an upsert by name: it inserts a new row, or updates the password and time on the
     * existing one. The new time makes that user the latest for findLastUser.
     */
    private void findUser(String name,String pass){
        TableUser tableUser = SQLite.select().from(TableUser.class)
                .where(TableUser_Table.name.eq(name)).querySingle();
        if (tableUser == null){
            tableUser = new TableUser();
            tableUser.name = name;
            tableUser.pass = pass;
            tableUser.time = System.currentTimeMillis();
            tableUser.insert();
        }else {
            tableUser.pass = pass;
            tableUser.time = System.currentTimeMillis();
            tableUser.update();
        }
    }

    /**
     * Replaces each occurrence of the singapore host in url with the chosen region's host. For the
     * singapore region the url comes back unchanged.
     */
    public String realGame(String url){
       return url.replace("server-sg.example",initModel.countryServer);
    }

    // Reports the chosen server once every configured server has answered
    private void initCount(){
        answeredCount += 1;
        // Compares against a newly built config list, so with the current config the round ends on
        // the second reply.
        if (answeredCount == CenterConfig.baseUrlConfig().size()){
            // A fastestTime still at 9999 means no ping succeeded, so pending orders are resent
            // only when a region was found.
            if (fastestTime != 9999){
                reVerOrderWithServer();
                initCallBack.initSucess(initModel);
            }else {
                initCallBack.initSucess(null);
            }
        }
    }
}
