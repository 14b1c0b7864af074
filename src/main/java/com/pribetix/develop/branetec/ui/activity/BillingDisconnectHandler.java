package com.pribetix.develop.branetec.ui.activity;

import android.util.Log;

/**
 * Called when the watch-video screen loses its billing connection. The screen stays open (the
 * video can still be watched), so the loss is only logged.
 */
public final class BillingDisconnectHandler {

    private BillingDisconnectHandler() {
    }

    public static void onDisconnected() {
        Log.w("WatchVideoActivity", "Billing service disconnected");
    }
}
