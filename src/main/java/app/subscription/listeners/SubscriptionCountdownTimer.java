/*
 * Six-second countdown for the subscription popup that makes the monthly subscription image
 * visible when it finishes. Its per-second ticks do nothing.
 */
package app.subscription.listeners;

import android.os.CountDownTimer;

import app.stone.identify.core.databinding.PopupSubscriptionBinding;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

public final class SubscriptionCountdownTimer extends CountDownTimer {
    public final SubscriptionActivity activity;

    // Shows the view once the countdown ends.
    @Override
    public void onFinish() {
        PopupSubscriptionBinding binding = this.activity.binding;
        // 0 is View.VISIBLE.
        binding.imageSubscriptionMonthly.setVisibility(0);
    }

    public SubscriptionCountdownTimer(SubscriptionActivity subscriptionActivity) {
        // 6000 ms in total at 1000 ms intervals, so onTick fires about once a second and onFinish
        // after about six seconds.
        super(6000L, 1000L);
        this.activity = subscriptionActivity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}
