/* Stand-in for Google Play billing's purchase (see BillingClient.java beside it): read from its JSON. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * A missing "acknowledged" field reads as false here, while Play Billing's Purchase defaults
     * it to true.
     */
    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }
}
