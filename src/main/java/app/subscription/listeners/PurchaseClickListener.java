/*
 * Click handler that launches billing for the first SKU held by the SubscriptionActivity, using
 * that activity's billing client and the activity itself as host.
 */
package app.subscription.listeners;

import android.view.View;
import android.widget.Toast;

import ads.interstitial.BillingLauncher;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

public final class PurchaseClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    @Override
    public final void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        // An empty skuDetails list gives a short retry toast and no billing call. Otherwise entry
        // 0 is purchased and any further entries are ignored, e.g. with three loaded only the
        // first is offered.
        if (subscriptionActivity.skuDetails.size() > 0) {
            BillingLauncher.launchPurchase(subscriptionActivity.billingClient, subscriptionActivity, subscriptionActivity.skuDetails.get(0));
        } else {
            Toast.makeText(subscriptionActivity, "Item is not available, please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    public PurchaseClickListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
}
