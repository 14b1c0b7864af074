/*
 * Purchases-query callback that hands the returned purchases and the activity's billing client to
 * WatchVideoActivity.processPurchases when the query succeeds.
 */
package app.subscription.listeners;

import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class WatchVideoSkuListener implements PurchasesResponseListener {
    public final WatchVideoActivity activity;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        WatchVideoActivity watchVideoActivity = this.activity;
        WatchVideoActivity.UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        // Code 0 is BillingResponseCode.OK. On any other code, e.g. a billing error, the purchase
        // list is ignored and nothing is processed.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = watchVideoActivity.billingClient;
            watchVideoActivity.processPurchases(billingClient, list);
        }
    }

    public WatchVideoSkuListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }
}
