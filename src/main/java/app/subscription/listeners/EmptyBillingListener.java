package app.subscription.listeners;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class EmptyBillingListener implements d.a.a.a.b_2 {
    public static final EmptyBillingListener INSTANCE = new EmptyBillingListener();

    // The result is ignored.
    @Override
    public final void a(d.a.a.a.g_2 billingResult) {
    }
}
