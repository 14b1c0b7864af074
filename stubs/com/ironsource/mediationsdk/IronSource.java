// Stand-in for the ironSource ad SDK (rewarded video): there is no ad network here. After init a video is
// available, unless a test's own call says none is (setRewardedVideoAvailable(false)); showing it shows
// nothing and reports it opened, started, ended, rewarded and closed through the app's listener at once.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    private static boolean initialized;
    private static boolean videoAvailable = true;
    private static RewardedVideoListener listener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(isRewardedVideoAvailable());
        }
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
        if (initialized && listener != null) {
            listener.onRewardedVideoAvailabilityChanged(isRewardedVideoAvailable());
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized && videoAvailable;
    }

    public static void showRewardedVideo() {
        if (listener == null) {
            return;
        }
        if (!isRewardedVideoAvailable()) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        Placement placement = new Placement("DefaultRewardedVideo");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(placement);
        listener.onRewardedVideoAdClosed();
    }

    // ---- Calls for tests only ----

    /** Makes a rewarded video available (the default) or not. */
    public static void setRewardedVideoAvailable(boolean available) {
        videoAvailable = available;
        if (listener != null && initialized) {
            listener.onRewardedVideoAvailabilityChanged(isRewardedVideoAvailable());
        }
    }

    /** Back to the state before init: no listener, a video available once initialised. */
    public static void reset() {
        initialized = false;
        videoAvailable = true;
        listener = null;
    }
}
