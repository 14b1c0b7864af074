package app.subscription.listeners;

public final class NoOpBillingListener implements d.a.a.a.b_2 {
    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();

    // The result is ignored.
    @Override
    public final void a(d.a.a.a.g_2 billingResult) {
    }
}
