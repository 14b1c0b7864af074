/*
 * Purchases-query callback that passes the returned purchases, with the activity's billing client,
 * to SubscriptionActivity.processPurchases, but only when the query succeeded.
 */
package app.subscription.listeners;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class SkuResponseListener implements PurchasesResponseListener {
    public final SubscriptionActivity activity;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        // Response code 0 is BillingResponseCode.OK. Any other code, such as SERVICE_DISCONNECTED,
        // drops the list and nothing is processed.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = subscriptionActivity.billingClient;
            subscriptionActivity.processPurchases(billingClient, list);
        }
    }

    public SkuResponseListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
}
