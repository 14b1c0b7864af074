/*
 * Acknowledge-purchase callback that ignores its result, shared as one stateless INSTANCE for
 * callers that need a listener but not the outcome.
 */
package app.subscription.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class EmptyBillingListener implements AcknowledgePurchaseResponseListener {
    public static final EmptyBillingListener INSTANCE = new EmptyBillingListener();

    // The result is ignored.
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
