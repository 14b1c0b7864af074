// Stand-in for Google Play Billing's BillingClient: there is no Play Store here. It connects at once and
// answers unpaid: it knows no product and no purchase unless a test's own call adds one (addSkuDetails,
// addPurchase), and a launched purchase flow stays open, buying nothing, unless a test's own call
// completes it (completePurchaseFlow). As in the real client, connecting and the queries answer later, on the
// main thread (posted to its looper), never inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    private static final int OK = 0;
    private static final int DEVELOPER_ERROR = 5;
    private static final List<SkuDetails> storeProducts = new ArrayList<>();
    private static final List<Purchase> storePurchases = new ArrayList<>();
    private static BillingClient flowClient;
    private static SkuDetails flowProduct;

    private final PurchasesUpdatedListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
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

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainThread.post(() -> stateListener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void endConnection() {
        ready = false;
        if (flowClient == this) {
            flowClient = null;
            flowProduct = null;
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : storeProducts) {
            if (params.getSkusList().contains(product.getSku())) {
                found.add(product);
            }
        }
        mainThread.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(storePurchases);
        mainThread.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(OK), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : storePurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    /** Opens the purchase flow of one product; nothing is bought unless a test completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready || params.getSkuDetails() == null) {
            return new BillingResult(DEVELOPER_ERROR);
        }
        flowClient = this;
        flowProduct = params.getSkuDetails();
        return new BillingResult(OK);
    }

    // ---- Calls for tests only ----

    /** Makes the store offer a product. */
    public static void addSkuDetails(SkuDetails product) {
        storeProducts.add(product);
    }

    /** Makes the store hold an existing purchase, as if it had been bought earlier. */
    public static void addPurchase(Purchase purchase) {
        storePurchases.add(purchase);
    }

    /** Completes the open purchase flow as bought and reports the purchase to its client's listener. */
    public static void completePurchaseFlow() {
        if (flowClient == null) {
            throw new IllegalStateException("no purchase flow is open");
        }
        BillingClient client = flowClient;
        Purchase purchase = new Purchase(flowProduct.getSku(), "token-" + (storePurchases.size() + 1),
                Purchase.PurchaseState.PURCHASED);
        storePurchases.add(purchase);
        flowClient = null;
        flowProduct = null;
        client.listener.onPurchasesUpdated(new BillingResult(OK), Collections.singletonList(purchase));
    }

    /** Whether a purchase flow is open (launched and not yet completed). */
    public static boolean isPurchaseFlowOpen() {
        return flowClient != null;
    }

    /** Forgets every product, purchase and open flow. */
    public static void reset() {
        storeProducts.clear();
        storePurchases.clear();
        flowClient = null;
        flowProduct = null;
    }
}
