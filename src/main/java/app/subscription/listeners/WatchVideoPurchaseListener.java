/*
 * Click handler on the watch-video screen that launches a purchase for the activity's first loaded
 * SKU through BillingLauncher, or shows a toast when none is loaded.
 */
package app.subscription.listeners;

import android.view.View;
import android.widget.Toast;

import ads.interstitial.BillingLauncher;

import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity;

public final class WatchVideoPurchaseListener implements View.OnClickListener {
    public final WatchVideoActivity activity;

    @Override
    public final void onClick(View view) {
        WatchVideoActivity watchVideoActivity = this.activity;
        WatchVideoActivity.UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        // An empty skuDetails list gives the "not available" toast and no billing call. A
        // non-empty list always buys entry 0, so with two SKUs loaded the second is never offered
        // here.
        if (watchVideoActivity.skuDetails.size() > 0) {
            BillingLauncher.launchPurchase(watchVideoActivity.billingClient, watchVideoActivity, watchVideoActivity.skuDetails.get(0));
        } else {
            Toast.makeText(watchVideoActivity, "Item is not available, please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    public WatchVideoPurchaseListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }
}
