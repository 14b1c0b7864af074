// Stand-in for Google Play Billing (com.android.billingclient.api): no Play Store here, see BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
