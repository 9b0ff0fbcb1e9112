/*
 * Stand-in for Google Play billing (not served by Maven Central): no store is reached. Setup
 * succeeds, the purchase history is empty, every asked product exists, and a purchase flow ends
 * USER_CANCELED with no purchase, unless a test's own call has queued a purchase or a history
 * record. A queued purchase or history record is owned until it is consumed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BillingClient {
    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static final LinkedList<Purchase> purchases = new LinkedList<>();
    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static final List<String> owned = new ArrayList<>();
    private static final List<String> consumed = new ArrayList<>();

    /** For tests: the next purchase flow delivers this purchase. */
    public static synchronized void queuePurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For tests: the purchase history holds this record. */
    public static synchronized void queueHistory(PurchaseHistoryRecord record) {
        history.add(record);
        owned.add(record.getPurchaseToken());
    }

    /** The purchase tokens consumed so far. */
    public static synchronized List<String> consumedTokens() {
        return new ArrayList<>(consumed);
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real builder uses it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // This answers OK at once on the calling thread, whereas the real client binds to the Play
        // Store service and reports setup later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records;
        synchronized (BillingClient.class) {
            records = new ArrayList<>(history);
        }
        // The listener is called synchronously here, whereas the real query answers
        // asynchronously.
        historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /**
     * The activity and params are ignored and no purchase screen is shown, whereas the real client
     * opens the store's purchase UI for the chosen product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = purchases.poll();
            if (purchase != null) {
                owned.add(purchase.getPurchaseToken());
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "canceled"), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean wasOwned;
        synchronized (BillingClient.class) {
            wasOwned = owned.remove(params.purchaseToken);
            if (wasOwned) {
                consumed.add(params.purchaseToken);
            }
        }
        int code = wasOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        consumeListener.onConsumeResponse(new BillingResult(code, wasOwned ? "" : "not owned"), params.purchaseToken);
    }
}
