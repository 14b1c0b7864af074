// Stand-in for the ad library's activity tracker: no ad SDK runs here, so resume and pause do nothing.
package tracking;

import android.app.Activity;

public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
