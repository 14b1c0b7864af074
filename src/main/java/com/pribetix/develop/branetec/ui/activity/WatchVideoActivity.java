/*
 * Hosts a screen offering two unlock paths: a subscription bought through Play Billing and a
 * rewarded video shown through IronSource. onCreate binds the layout, connects the billing client
 * and wires the two images to click listeners. Once billing setup succeeds, the stored product id
 * drives a subscription detail query, whose results collect in skuDetails, and a query for
 * existing subscriptions. Purchase updates run through processPurchases on an IO coroutine, which
 * acknowledges purchases. When a purchase carries the stored id, it also launches a main-thread
 * step that records the purchase, logs an analytics event and closes the screen. A video reward
 * also closes the screen, and the end of a video calls the static unlockListener, which must be
 * set beforehand.
 */
package com.pribetix.develop.branetec.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ads.interstitial.BillingLauncher;

import app.databinding.ImagePairBinding;
import app.subscription.listeners.NoOpBillingListener;
import app.subscription.listeners.RewardedVideoClickListener;
import app.subscription.listeners.WatchVideoPurchaseListener;
import app.subscription.listeners.WatchVideoSkuListener;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pribetix.develop.branetec.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class WatchVideoActivity extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, RewardedVideoListener {

    /**
     * Callback that onRewardedVideoAdEnded fires; it is reached only through the static
     * unlockListener field.
     */
    public interface UnlockListener {
        void onUnlock();
    }

    /**
     * Static, so it is shared by every instance of this activity; onRewardedVideoAdEnded throws a
     * NullPointerException if it was never assigned.
     */
    public static UnlockListener unlockListener;
    public ImagePairBinding binding;
    public BillingClient billingClient;
    /**
     * Grows only in onSkuDetailsResponse, which appends without clearing, so a second successful
     * setup adds the same details again.
     */
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * Builds a new client on each call, with this activity as the purchases listener; the result
     * of connecting arrives later in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final void startBillingConnection() {
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient = client;
        Intrinsics.checkNotNull(client);
        if (!client.isReady()) billingClient.startConnection(this);
    }

    /**
     * Coroutine body launched by processPurchases; it captures the purchase list, the activity and
     * the client used for acknowledgement.
     */
    @DebugMetadata(c = "com.pribetix.develop.branetec.ui.activity.WatchVideoActivity$processPurchases$1", f = "WatchVideoActivity.kt", l = {}, m = "invokeSuspend")
    public static final class PurchaseProcessor extends SuspendLambda implements Function2<Object, Object, Object> {
        public final List<Purchase> $purchases;
        public final WatchVideoActivity this$0;
        public final BillingClient $billingClient;

        // Main-thread step that marks the purchase as done, logs it and closes the activity;
        // launched once for each matching product id.
        @DebugMetadata(c = "com.pribetix.develop.branetec.ui.activity.WatchVideoActivity$processPurchases$1$1", f = "WatchVideoActivity.kt", l = {}, m = "invokeSuspend")
        public static final class FreeTrialUnlocker extends SuspendLambda implements Function2<Object, Object, Object> {
            public final WatchVideoActivity $activity;

            public FreeTrialUnlocker(WatchVideoActivity activity, Continuation<? super FreeTrialUnlocker> completion) {
                super(2, (Continuation) completion);
                this.$activity = activity;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FreeTrialUnlocker(this.$activity, (Continuation) completion);
            }

            // Runs the same steps as invokeSuspend directly on the caller's thread and returns
            // Unit without suspending.
            @Override
            public final Object invoke(Object p1, Object p2) {
                Continuation completion = (Continuation) p2;
                WatchVideoActivity activity = $activity;
                if (completion != null) {
                    completion.getContext();
                }
                ResultKt.throwOnFailure(Unit.INSTANCE);
                // apply writes to disk in the background, but later reads in this process already
                // see true.
                activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).apply();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@WatchVideoActivity)");
                Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
                Bundle free_trial_unlock = new Bundle();
                free_trial_unlock.putString("FreeTrialUnlock", "FreeTrialUnlock");
                firebaseAnalytics.logEvent("FreeTrialUnlock", free_trial_unlock);
                activity.finish();
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(final Object $result) {
                ResultKt.throwOnFailure($result);

                WatchVideoActivity activity = $activity;

                activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).apply();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance($activity);
                Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@WatchVideoActivity)");
                Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
                final Bundle freeTrialUnlock = new Bundle();
                freeTrialUnlock.putString("FreeTrialUnlock", "FreeTrialUnlock");
                firebaseAnalytics.logEvent("FreeTrialUnlock", freeTrialUnlock);

                $activity.finish();

                return Unit.INSTANCE;
            }
        }

        public PurchaseProcessor(List<? extends Purchase> $purchases, WatchVideoActivity $activity, BillingClient $billingClient, Continuation<? super PurchaseProcessor> completion) {
            super(2, (Continuation) completion);
            this.$purchases = (List<Purchase>) $purchases;
            this.this$0 = $activity;
            this.$billingClient = $billingClient;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PurchaseProcessor(this.$purchases, this.this$0, this.$billingClient, (Continuation) completion);
        }

        // Builds a fresh processor and runs its body at once on the caller's thread, so the loop
        // completes before this returns.
        @Override
        public final Object invoke(Object p1, Object p2) {
            PurchaseProcessor processor = new PurchaseProcessor(this.$purchases, this.this$0, this.$billingClient, (Continuation) p2);
            processor.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        // Purchases in the pending state are skipped entirely, neither unlocking nor being
        // acknowledged. Each other purchase may launch the unlock, is checked by
        // BillingLauncher.isValid and is acknowledged if needed. Example: one purchased,
        // unacknowledged purchase whose skus are ["key_free_trial"], with no stored productID,
        // launches one unlock and sends one acknowledgement.
        @Override
        public final Object invokeSuspend(final Object $result) {
            ResultKt.throwOnFailure($result);

            final HashSet<Purchase> validPurchases = new HashSet<>(this.$purchases.size());
            if (!this.$purchases.isEmpty()) {

                for (Purchase purchase : this.$purchases) {
                    Intrinsics.checkNotNull(purchase);

                    // purchaseState 4 is pending; anything else counts as purchased
                    if ((purchase.getPurchaseState() != Purchase.PurchaseState.PENDING ? 1 : 2) == 1) {
                        // The stored id is read again for every sku, with "key_free_trial" as the
                        // default; a purchase listing the matching id twice launches two unlocks,
                        // each of which finishes the activity.
                        for (String productId : purchase.getSkus()) {
                            if (Intrinsics.areEqual(productId, String.valueOf(this.this$0.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getString("productID", "key_free_trial")))) {
                                // GlobalScope gives this launch no parent job, so cancelling the
                                // processing job does not stop the unlock.
                                BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FreeTrialUnlocker(this.this$0, null));
                            }
                        }

                        if (BillingLauncher.isValid(purchase)) {
                            validPurchases.add(purchase);
                        }

                        // Play Billing refunds purchases left unacknowledged, so every non-pending
                        // purchase is acknowledged here, whether or not its id matched the stored
                        // one.
                        if (!purchase.isAcknowledged()) {
                            String purchaseToken = purchase.getPurchaseToken();
                            // A null token ends this coroutine with the exception, and purchases
                            // later in the list are not handled.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken).build();

                            // The acknowledgement result goes to a listener that takes no action,
                            // so a failed acknowledgement is not retried here.
                            this.$billingClient.acknowledgePurchase(acknowledgeParams, NoOpBillingListener.INSTANCE);
                        }
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Each call makes its own standalone Job and scope on Dispatchers.IO, not tied to the activity
     * lifecycle, so processing continues after onDestroy; the launched Job is returned.
     */
    public final Job processPurchases(final BillingClient billingClient, final List<? extends Purchase> purchases) {
        final CompletableJob job = JobKt.Job(null);
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseProcessor(purchases, this, billingClient, null));
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");

        // Response code 0 is OK; cancellations, errors and a null list fall through with no
        // action.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            BillingClient billingClient = this.billingClient;
            Intrinsics.checkNotNull(billingClient);
            processPurchases(billingClient, purchases);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding is cast to ImagePairBinding, which supplies primaryImage and
        // secondaryImage below.
        ViewDataBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_watch_video);
        Intrinsics.checkNotNullExpressionValue(activityBinding, "setContentView(this, R.layout.activity_watch_video)");
        binding = (ImagePairBinding) activityBinding;

        // If building the client throws, billingClient stays null, and onDestroy checks for that
        // before ending a connection.
        try {
            startBillingConnection();
        } catch (RuntimeException e) {
            // billing is optional here; the screen still works without it
        }

        String appKey = "YOUR_IRONSOURCE_APP_KEY";
        // Only the rewarded video unit is started; the listener set next is held by the SDK until
        // onDestroy clears it.
        IronSource.init(this, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.shouldTrackNetworkState(this, true);
        IronSource.setRewardedVideoListener(this);
        // The primary image starts the purchase path and the secondary image the rewarded video
        // path, each handler built with this activity.
        binding.primaryImage.setOnClickListener(new WatchVideoPurchaseListener(this));
        binding.secondaryImage.setOnClickListener(new RewardedVideoClickListener(this));
    }

    /**
     * Availability, show failure, open, start, click and close events are ignored; only the reward
     * and the end of a video take action.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Closing on reward leaves the unlock itself to onRewardedVideoAdEnded and unlockListener.
        finish();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    @Override
    public void onBillingServiceDisconnected() {
        // No reconnect is attempted here; handling is left to BillingDisconnectHandler.
        BillingDisconnectHandler.onDisconnected();
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdEnded() {
        // Fails with a NullPointerException when no listener has been assigned.
        UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        Intrinsics.checkNotNull(unlockListener);
        unlockListener.onUnlock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK keeps its listener statically: let go of this finished screen.
        IronSource.setRewardedVideoListener(null);
        // The null check covers a billing setup that failed in onCreate before a client was
        // assigned.
        if (billingClient != null) {
            Intrinsics.checkNotNull(billingClient);
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");

        // On success, asks for subscription details of the single stored product id, answered in
        // onSkuDetailsResponse, then for existing subscriptions, answered by
        // WatchVideoSkuListener. The two answers are asynchronous and may arrive in either order.
        // Example: with no stored productID, the query list is ["key_free_trial"].
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = this.billingClient;
            Intrinsics.checkNotNull(billingClient);

            WatchVideoActivity activity = this;

            Intrinsics.checkNotNullParameter(activity, "activity");

            final List products;
            // String.valueOf turns a stored null into the text "null", so the query never gets a
            // null id.
            String productId = String.valueOf(activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getString("productID", "key_free_trial"));

            products = CollectionsKt.listOf(productId);

            ArrayList productList = new ArrayList<>(products);
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType("subs")
                    .setSkusList(productList).build();

            billingClient.querySkuDetailsAsync(params, activity);

            BillingClient billingClient1 = this.billingClient;
            Intrinsics.checkNotNull(billingClient1);
            billingClient1.queryPurchasesAsync("subs", new WatchVideoSkuListener(this));
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");

        // Only an OK response with at least one entry changes the list; each returned detail is
        // appended in order, so a query for one id adds one entry.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (final SkuDetails skuDetails : skuDetailsList) {
                this.skuDetails.add(skuDetails);
            }
        }
    }
}
