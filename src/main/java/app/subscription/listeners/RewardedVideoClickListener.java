/*
 * Click handler on the watch-video screen that logs a ClickWatchVideo analytics event and then
 * shows an IronSource rewarded video if one is loaded, otherwise a toast asking the user to retry.
 * The event is logged on every tap, including taps where no video can be shown.
 */
package app.subscription.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.ironsource.mediationsdk.IronSource;

import java.util.Objects;

import org.json.JSONObject;

public final class RewardedVideoClickListener implements View.OnClickListener {
    public final WatchVideoActivity activity;

    @Override
    public final void onClick(View view) {
        WatchVideoActivity watchVideoActivity = this.activity;
        WatchVideoActivity.UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(watchVideoActivity);
        Bundle bundle = new Bundle();
        // The event name, bundle key and bundle value are the same ClickWatchVideo string.
        bundle.putString("ClickWatchVideo", "ClickWatchVideo");
        firebaseAnalytics.logEvent("ClickWatchVideo", bundle);
        // Checks whether a rewarded video is ready.
        boolean isAvailable = IronSource.isRewardedVideoAvailable();
        if (isAvailable) {
            // Shows the rewarded video for the default placement.
            IronSource.showRewardedVideo();
        } else {
            Toast.makeText(watchVideoActivity, "Video ads is not ready. Please try again in a few seconds!", Toast.LENGTH_SHORT).show();
        }
    }

    public RewardedVideoClickListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }
}
