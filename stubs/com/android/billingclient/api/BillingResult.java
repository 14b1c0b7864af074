// Stand-in for Google Play Billing (com.android.billingclient.api): no Play Store here, see BillingClient.
package com.android.billingclient.api;

/** The outcome of a billing call; response code 0 is OK, 1 is USER_CANCELED. */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
