package app.subscription.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.g.e.h0;
import d.g.e.l1;
import d.g.e.u;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Logs a "ClickWatchVideo" analytics event, then shows a rewarded video if one is ready. Otherwise
 * it shows a toast asking the user to retry.
 */
public final class RewardedVideoClickListener implements View.OnClickListener {
    public final WatchVideoActivity activity;

    @Override
    public final void onClick(View view) {
        WatchVideoActivity watchVideoActivity = this.activity;
        WatchVideoActivity.UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        d.g.e.z1.d_2.a_2 apiTag = d.g.e.z1.d_2.a_2.API;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(watchVideoActivity);
        Bundle bundle = new Bundle();
        bundle.putString("ClickWatchVideo", "ClickWatchVideo");
        // The event is logged on every click, before availability is known.
        firebaseAnalytics.b.d(null, "ClickWatchVideo", bundle, false, true, null);
        h0 ironSource = h0.c_2.a;
        Objects.requireNonNull(ironSource);
        boolean isAvailable = false;
        // Checks whether a rewarded video is ready and reports the result.
        try {
            // When ironSource.K is set, a null ironSource.F counts as not available.
            if (ironSource.K) {
                u programmaticManager = ironSource.F;
                isAvailable = programmaticManager != null && programmaticManager.i();
            } else {
                isAvailable = ironSource.d_5.p();
            }
            JSONObject data = d.g.e.e2.i_2.u(false);
            if (ironSource.K) {
                ironSource.b(data, new Object[][]{new Object[]{"programmatic", ironSource.P}});
            }
            // The reported event uses code 1101 when a video is available and 1102 when it is not.
            d.g.c.b_2 event = new d.g.c.b_2(isAvailable ? 1101 : 1102, data);
            d.g.e.w1.g_2.C().k(event);
            ironSource.h.a(apiTag, "isRewardedVideoAvailable():" + isAvailable, 1);
        } catch (Throwable throwable) {
            ironSource.h.a(apiTag, "isRewardedVideoAvailable():" + isAvailable, 1);
            ironSource.h.b(apiTag, "isRewardedVideoAvailable()", throwable);
            isAvailable = false;
        }
        if (isAvailable) {
            // Shows the rewarded video for the default placement.
            h0 ironSourceObject = h0.c_2.a;
            d.g.e.z1.d_2.a_2 internalTag = d.g.e.z1.d_2.a_2.INTERNAL;
            // Before initialization has completed, an error is passed to ironSourceObject.i.x and
            // nothing is shown.
            if (!ironSourceObject.y()) {
                ironSourceObject.i.x(d.e.a.d.a_2.i("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                        "Rewarded Video"), null);
                ironSourceObject.h.a(internalTag,
                        "showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                        3);
            } else {
                d.g.e.a2.n defaultPlacement = ironSourceObject.n();
                // With no default placement, error 1021 is logged and reported instead of showing.
                if (defaultPlacement == null) {
                    ironSourceObject.h.a(internalTag, "showRewardedVideo error: empty default placement in response", 3);
                    d.g.e.z1.c_2 error = new d.g.e.z1.c_2(1021,
                            "showRewardedVideo error: empty default placement in response");
                    ironSourceObject.i.x(error, null);
                } else {
                    String placementName = defaultPlacement.b;
                    String message = d.a.b.a.a_2.h("showRewardedVideo(", placementName, ")");
                    ironSourceObject.h.a(apiTag, message, 1);
                    try {
                        if (!ironSourceObject.y()) {
                            ironSourceObject.i.x(d.e.a.d.a_2.i("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                    "Rewarded Video"), null);
                        } else if (ironSourceObject.K && ironSourceObject.F != null) {
                            // A placement looked up by name falls back to the default one. If both
                            // are missing, error 1021 is reported.
                            d.g.e.a2.n placement = ironSourceObject.s(placementName);
                            if (placement == null) {
                                placement = ironSourceObject.n();
                            }
                            if (placement == null) {
                                ironSourceObject.h.a(internalTag, "showProgrammaticRewardedVideo error: empty default placement in response",
                                        3);
                                d.g.e.z1.c_2 error = new d.g.e.z1.c_2(1021,
                                        "showProgrammaticRewardedVideo error: empty default placement in response");
                                ironSourceObject.i.x(error, null);
                            } else {
                                ironSourceObject.F.e(placement);
                            }
                        } else {
                            // If no placement matches the name on this path, nothing is shown and
                            // nothing is reported.
                            d.g.e.a2.n placement = ironSourceObject.r(placementName);
                            if (placement != null) {
                                l1 videoManager = ironSourceObject.d_5;
                                videoManager.r = placement;
                                // The placement name is stored in videoManager.n_2.r, and the same
                                // name is then passed to D.
                                videoManager.D(videoManager.n_2.r = placement.b);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while showing is logged and reported as error 510 with the
                        // exception message.
                        ironSourceObject.h.b(apiTag, message, e);
                        ironSourceObject.i.x(new d.g.e.z1.c_2(510, e.getMessage()), null);
                    }
                }
            }
        } else {
            Toast.makeText(watchVideoActivity, "Video ads is not ready. Please try again in a few seconds!", Toast.LENGTH_SHORT).show();
        }
    }

    public RewardedVideoClickListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }
}
