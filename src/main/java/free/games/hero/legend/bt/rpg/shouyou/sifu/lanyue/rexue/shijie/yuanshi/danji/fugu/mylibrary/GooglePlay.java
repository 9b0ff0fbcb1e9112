/*
 * Wraps the Play Billing client for one-time in-app products. initGoogleConfig connects the client
 * and, once setup succeeds, consumes every product in the purchase history. If the service
 * disconnects, it reconnects after 1.5 s. payingWithGoogle looks up a product and launches the
 * purchase flow. The result comes back through onPurchasesUpdated, which consumes each new
 * purchase and reports through the PayCallback saved by the latest payingWithGoogle call.
 * billingClient and context are set only by initGoogleConfig, so it must run before
 * payingWithGoogle.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GooglePlay implements PurchasesUpdatedListener {
    /**
     * Rebuilt on each initGoogleConfig call, including reconnects.
     */
    private BillingClient billingClient;
    /**
     * Must be an Activity for payingWithGoogle's cast to succeed.
     */
    private Context context;
    /**
     * Set by payingWithGoogle. Only the latest caller's callback receives purchase results.
     */
    private PayCallback payCallback;

    public void initGoogleConfig(Context con){
        context = con;
        // Registers this object as the purchase listener, so every purchase result arrives in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                restore(billingResult);
            }

            // On disconnect, a new client is built and connected after 1500 ms. The Handler is
            // bound to the looper of the thread running this callback.
            @Override
            public void onBillingServiceDisconnected() {
                (new Handler()).postDelayed(() -> initGoogleConfig(con), 1500L);
            }
        });
    }

    /**
     * Only when setup returns OK does it query the in-app purchase history and consume each
     * record, so those products can be bought again. Other codes are only logged.
     */
    private void restore(BillingResult result){
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                    new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
                            // A null list counts as no history. The billingResult code is not
                            // checked here.
                            if (purchaseHistoryRecords != null) {
                                Log.e("TAG", "存在历史数据");
                                for (PurchaseHistoryRecord purchase : purchaseHistoryRecords) {
                                    Log.e("TAG","historyRecord --- sku:" + purchase.getSku());
                                    reqConsume(purchase.getSku(), purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                                }
                            } else {
                                Log.e("TAG", "没有历史数据");
                            }
                        }
                    });
        }else {
            Log.e("TAG", "code:" + result.getResponseCode());
        }
    }

    /**
     * Consumes one purchase token asynchronously and only logs the outcome. Nothing is reported to
     * a PayCallback.
     */
    private void reqConsume(String sku, String purchaseToken, String developerPayload){
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).setDeveloperPayload(developerPayload).build();
        ConsumeResponseListener listener = (billingResult, outToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.e("TAG","消耗成功：" + sku);
            } else {
                Log.e("TAG","onConsumeResponse historyResult" + billingResult.getResponseCode() + "; msg:" + billingResult.getDebugMessage());
            }

        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Queries details for the single productId and launches the purchase flow for the matching
     * entry. Code 1 reports the product was found, and code 0 that it was missing or that the
     * query failed. The purchase outcome arrives separately in onPurchasesUpdated.
     */
    public void payingWithGoogle(final String productId, PayCallback callback){
        payCallback = callback;
        Log.e("TAG","商品ID："+productId);
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // missing stays true unless a returned entry's sku equals productId. For
                        // example, an empty list gives code 0.
                        boolean missing = true;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && list != null) {
                            Log.e("TAG11111111","数量"+list.size());
                            for (int i =0;i<list.size();i++){
                                SkuDetails skuDetails = list.get(i);
                                Log.e("TAG11111111",skuDetails.getSku());
                                if (skuDetails.getSku().equals(productId)){
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails).build();
                                    // The cast needs the context from initGoogleConfig to be an
                                    // Activity.
                                    billingClient.launchBillingFlow((Activity)context, flowParams);
                                    callback.resultBack(1,"获取到商品");
                                    missing = false;
                                }
                            }
                            if (missing){
                                callback.resultBack(0,"没有商品");
                            }
                        }else {
                            callback.resultBack(0,"连接支付服务失败");
                        }
                    }
                });
    }

    /**
     * Each purchase not yet acknowledged is consumed. If the consume returns OK, the purchase goes
     * to resultSuccess, which starts server verification in CenterSdk. An acknowledged purchase, a
     * failed consume, a non-OK result or a null list each report code 0.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (int i =0;i<list.size();i++){
                Purchase purchase = list.get(i);
                // Consumption happens before the server verifies the order, so a failed
                // verification does not undo it.
                if (!purchase.isAcknowledged()) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams,new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.e("订单状态改变","验证支付订单");
                                payCallback.resultSuccess(purchase);
                            }else {
                                payCallback.resultBack(0,"商品购买失败");
                            }
                        }
                    });
                }else {
                    payCallback.resultBack(0,"Google 支付失败");
                }
            }
        }else{
            // Every non-OK code, a user cancel included, is reported with the same code 0 message.
            payCallback.resultBack(0,"支付取消");
        }
    }
}
