package app.subscription.listeners;

import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity;

import java.util.List;

/**
 * Passes the SKU query result on to the watch-video screen.
 */
public final class WatchVideoSkuListener implements d.a.a.a.h_2 {
    public final WatchVideoActivity activity;

    @Override
    public final void a(d.a.a.a.g_2 billingResult, List list) {
        WatchVideoActivity watchVideoActivity = this.activity;
        WatchVideoActivity.UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        // The list goes to processPurchases only when billingResult.a is 0. Any other value drops
        // it without notice.
        if (billingResult.a == 0) {
            d.a.a.a.c_2 billingClient = watchVideoActivity.billingClient;
            watchVideoActivity.processPurchases(billingClient, list);
        }
    }

    public WatchVideoSkuListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }
}
