/*
 * Click handler that routes a tap to the held SubscriptionActivity's back handling, so the
 * on-screen button acts like the system back key.
 */
package app.subscription.listeners;

import android.view.View;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

public final class BackButtonListener implements View.OnClickListener {
    /**
     * The activity given at construction; it must be non-null or the tap throws.
     */
    public final SubscriptionActivity activity;

    @Override
    public final void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        subscriptionActivity.onBackPressed();
    }

    public BackButtonListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
}
