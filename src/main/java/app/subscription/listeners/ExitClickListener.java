/*
 * Click handler for leaving the subscription screen that shows a subscription prompt or goes back,
 * depending on a stored open count.
 */
package app.subscription.listeners;

import android.view.View;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    @Override
    public final void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        // countOpen is read from the private BILLING_STATUS preferences with 0 as the default.
        // Only exactly 1 shows the prompt; 0, 2 or more go back.
        if (subscriptionActivity.getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) == 1) {
            subscriptionActivity.showSubscriptionPrompt();
        } else {
            subscriptionActivity.onBackPressed();
        }
    }

    public ExitClickListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
}
