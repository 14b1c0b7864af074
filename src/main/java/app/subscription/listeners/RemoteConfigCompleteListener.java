/*
 * Completion callback for a Remote Config task. On success it triggers fetchAndActivate and stores
 * the key_free_trial value as productID in the activity's BILLING_STATUS preferences. A failed
 * task leaves the preferences untouched.
 */
package app.subscription.listeners;

import android.util.Log;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final FirebaseRemoteConfig config;
    public final SubscriptionActivity activity;

    @Override
    public final void onComplete(Task task) {
        FirebaseRemoteConfig config = this.config;
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        if (task.isSuccessful()) {
            // fetchAndActivate runs asynchronously and its returned Task is not observed, so the
            // read below uses whatever values are active at this point.
            config.fetchAndActivate();
            // Reads "key_free_trial" from the active values, falling back to the defaults.
            String string = config.getString("key_free_trial");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later productID read in this process sees the new string.
            subscriptionActivity.getSharedPreferences("BILLING_STATUS", 0).edit().putString("productID", string).apply();
        }
    }

    public RemoteConfigCompleteListener(FirebaseRemoteConfig config, SubscriptionActivity subscriptionActivity) {
        this.config = config;
        this.activity = subscriptionActivity;
    }
}
