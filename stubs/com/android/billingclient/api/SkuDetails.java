// Stand-in for Google Play Billing (com.android.billingclient.api): no Play Store here, see BillingClient.
package com.android.billingclient.api;

/** A product the store offers; a test makes one and hands it to BillingClient.addSkuDetails. */
public final class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
