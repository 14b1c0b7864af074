package app.subscription.listeners;

import android.util.Log;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

import org.json.JSONException;

/**
 * Once the config task completes, copies "key_free_trial" into the "productID" entry of the
 * "BILLING_STATUS" preferences.
 */
public final class RemoteConfigCompleteListener implements d.e.a.c.g.d_2 {
    public final d.e.c.v.i_2 config;
    public final SubscriptionActivity activity;

    @Override // d.e.a.c.g.d_2
    public final void a(d.e.a.c.g.i_2 task) {
        d.e.c.v.i_2 config = this.config;
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        // When task.m() is false, nothing is written and any earlier productID is kept.
        if (task.m()) {
            config.a().o(config.c, new d.e.c.v.c_2(config));
            // Reads "key_free_trial" from the active values, falling back to the defaults.
            d.e.c.v.o.m parameterHandler = config.h;
            d.e.c.v.o.k_2 activeContainer = d.e.c.v.o.m.a(parameterHandler.c);
            String fallbackValue = null;
            String string;
            if (activeContainer != null) {
                try {
                    // A missing key throws JSONException, which counts the same as having no
                    // active value.
                    string = activeContainer.c.getString("key_free_trial");
                } catch (JSONException e) {
                    string = null;
                }
            } else {
                string = null;
            }
            // An active value is also passed to every listener in parameterHandler.a, each run
            // through parameterHandler.b while that set is locked.
            if (string != null) {
                d.e.c.v.o.k_2 container = d.e.c.v.o.m.a(parameterHandler.c);
                if (container != null) {
                    synchronized (parameterHandler.a) {
                        for (d.e.a.c.b.k.b_2 listener : parameterHandler.a) {
                            parameterHandler.b.execute(() -> listener.a("key_free_trial", container));
                        }
                    }
                }
            } else {
                d.e.c.v.o.k_2 defaultsContainer = d.e.c.v.o.m.a(parameterHandler.d_5);
                if (defaultsContainer != null) {
                    try {
                        fallbackValue = defaultsContainer.c.getString("key_free_trial");
                    } catch (JSONException e) {
                        // No default value; handled below.
                    }
                }
                if (fallbackValue != null) {
                    string = fallbackValue;
                } else {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                            "key_free_trial"));
                    // With neither an active nor a default value, the empty string is stored, so
                    // productID is never written as null.
                    string = "";
                }
            }
            subscriptionActivity.getSharedPreferences("BILLING_STATUS", 0).edit().putString("productID", string).apply();
        }
    }

    public RemoteConfigCompleteListener(d.e.c.v.i_2 config, SubscriptionActivity subscriptionActivity) {
        this.config = config;
        this.activity = subscriptionActivity;
    }
}
