// Stand-in for the ad library's lifecycle helper: no ad SDK runs here, so resume and pause do nothing.
package app.ads.manager.helper;

import android.app.Activity;

public final class AdHelper {

    private AdHelper() {
    }

    public static void onResumeAds(Activity activity) {
    }

    public static void onPauseAds(Activity activity) {
    }
}
