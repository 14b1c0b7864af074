/*
 * Acknowledge-purchase callback with an empty body, offered as a single shared INSTANCE where a
 * listener is required but its result is not used.
 */
package app.subscription.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class NoOpBillingListener implements AcknowledgePurchaseResponseListener {
    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();

    // The result is ignored.
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
