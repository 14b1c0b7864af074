// Stand-in for the ad library's billing helper: launches a purchase through the billing client and keeps
// its counters in the app's "BILLING_STATUS" preferences (keys dayOfYear, CountIdentify, isPurchased).
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public final class BillingLauncher {

    private BillingLauncher() {
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE);
    }

    public static void launchPurchase(BillingClient billingClient, Activity activity, SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /** A purchase counts as valid once it is purchased (the stand-in has no signatures to check). */
    public static boolean isValidPurchase(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    public static boolean isValid(Purchase purchase) {
        return isValidPurchase(purchase);
    }

    public static int getDayOfYear(Activity activity) {
        return prefs(activity).getInt("dayOfYear", 0);
    }

    public static void setDayOfYear(Activity activity, int dayOfYear) {
        prefs(activity).edit().putInt("dayOfYear", dayOfYear).apply();
    }

    public static int getCountIdentify(Activity activity) {
        return prefs(activity).getInt("CountIdentify", 0);
    }

    public static int getIdentifyCount(Activity activity) {
        return getCountIdentify(activity);
    }

    public static boolean isPurchased(Activity activity) {
        return prefs(activity).getBoolean("isPurchased", false);
    }

    /** Whether the daily limit is lifted: it is by a purchase, as in the edit screen's gate. */
    public static boolean isVideoWatched(Activity activity) {
        return isPurchased(activity);
    }
}
