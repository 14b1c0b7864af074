package app.subscription.listeners;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

import java.util.List;

/**
 * Passes the SKU query result on to the subscription screen.
 */
public final class SkuResponseListener implements d.a.a.a.h_2 {
    public final SubscriptionActivity activity;

    @Override
    public final void a(d.a.a.a.g_2 billingResult, List list) {
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        // The list goes to processPurchases only when billingResult.a is 0. Any other value drops
        // it without notice.
        if (billingResult.a == 0) {
            d.a.a.a.c_2 billingClient = subscriptionActivity.billingClient;
            subscriptionActivity.processPurchases(billingClient, list);
        }
    }

    public SkuResponseListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
}
