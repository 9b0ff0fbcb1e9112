/* Stand-in for Google Play billing's listener (see BillingClient.java beside it). */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
