/*
 * Runs the subscription paywall. On creation it loads remote config, binds the layout and connects
 * to Google Play Billing. An open counter in BILLING_STATUS preferences then chooses between the
 * intro video, the subscription prompt, or leaving at once for MainActivity. A finished billing
 * setup queries the saved product's subscription details and existing purchases; SKU details fill
 * the description with the price, and purchase updates go to processPurchases. Back, a billing
 * disconnect or a high open count all finish this screen and start MainActivity, and the billing
 * connection is ended on destroy.
 */
package com.pribetix.develop.branetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pribetix.develop.branetec.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.databinding.PolicyBindingBase;
import app.subscription.listeners.BackButtonListener;
import app.subscription.listeners.ExitClickListener;
import app.subscription.listeners.MediaLoopListener;
import app.subscription.listeners.PurchaseButtonListener;
import app.subscription.listeners.PurchaseClickListener;
import app.subscription.listeners.RemoteConfigCompleteListener;
import app.subscription.listeners.SkuResponseListener;
import app.subscription.listeners.SubscriptionCountdownTimer;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class SubscriptionActivity extends AppCompatActivity
        implements PurchasesUpdatedListener, SkuDetailsResponseListener, BillingClientStateListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled by onSkuDetailsResponse, which appends without clearing, so the first entry supplies
     * the shown price even if details arrive more than once.
     */
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Set in onCreate from data binding; each access checks for null and throws an
     * uninitialized-property exception if it is used earlier.
     */
    public PolicyBindingBase binding;
    /**
     * Null until startBillingConnection builds it; onDestroy ends its connection only if it was
     * created.
     */
    public BillingClient billingClient;


    /**
     * Builds a client with pending purchases enabled and this activity as purchase listener, then
     * starts connecting; the outcome arrives in onBillingSetupFinished or
     * onBillingServiceDisconnected. rethrow passes the original throwable through unchanged, so
     * onCreate's catch absorbs only RuntimeExceptions, while errors and checked exceptions still
     * propagate.
     */
    public final void startBillingConnection() {
        try {
            BillingClient clientImpl = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            this.billingClient = clientImpl;
            Intrinsics.checkNotNull(clientImpl);
            if (!clientImpl.isReady()) {
                BillingClient client = this.billingClient;
                Intrinsics.checkNotNull(client);
                client.startConnection(this);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Each call launches in a fresh scope with its own Job on the IO dispatcher, so the work is
     * not tied to the activity's lifecycle; the returned Job lets a caller wait for it or cancel
     * it.
     */
    public final Job processPurchases(BillingClient billingClient, List<? extends Purchase> purchases) {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ProcessPurchasesCoroutine(purchases, this, billingClient, null));
    }

    @Override
    public void onPurchasesUpdated(BillingResult p0, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        if (p0.getResponseCode() == 0 && purchases != null) {
            BillingClient client = this.billingClient;
            Intrinsics.checkNotNull(client);
            processPurchases(client, purchases);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance()");
        // The fetch completes asynchronously; what is done with the fetched values is left to
        // RemoteConfigCompleteListener.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        firebaseRemoteConfig.fetch().addOnCompleteListener(new RemoteConfigCompleteListener(firebaseRemoteConfig, this));
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_subscription)");
        this.binding = (PolicyBindingBase) contentBinding;
        // A RuntimeException while starting billing is swallowed, so the screen still shows, just
        // without price details.
        try {
            startBillingConnection();
        } catch (RuntimeException ignored) {
        }
        PolicyBindingBase textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Lets the long description, which is filled in later with the price, scroll inside its
        // view.
        textBinding.descriptionText.setMovementMethod(new ScrollingMovementMethod());
        // Count how often this screen was opened: intro on the first visit, prompt up to the third, then skip it.
        Intrinsics.checkNotNullParameter(this, "activity");
        SharedPreferences.Editor edit = getSharedPreferences("BILLING_STATUS", 0).edit();
        Intrinsics.checkNotNullParameter(this, "activity");
        // The checks below re-read the value just written; apply updates the in-memory copy at
        // once, so the first open reads 1, and the fourth reads 4 and leaves through
        // onBackPressed.
        edit.putInt("countOpen", getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) + 1).apply();
        Intrinsics.checkNotNullParameter(this, "activity");
        if (getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) < 4) {
            Intrinsics.checkNotNullParameter(this, "activity");
            if (getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) == 1) {
                PolicyBindingBase introBinding = this.binding;
                if (introBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                introBinding.introLayout.setVisibility(0);
                PolicyBindingBase videoBinding = this.binding;
                if (videoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                StringBuilder videoUri = new StringBuilder("android.resource://");
                videoUri.append((Object) getPackageName());
                videoUri.append("/2131886082");
                videoBinding.videoView.setVideoURI(Uri.parse(videoUri.toString()));
                PolicyBindingBase focusBinding = this.binding;
                if (focusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                focusBinding.videoView.requestFocus();
                PolicyBindingBase startBinding = this.binding;
                if (startBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                startBinding.videoView.start();
                PolicyBindingBase preparedBinding = this.binding;
                if (preparedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                preparedBinding.videoView.setOnPreparedListener(MediaLoopListener.INSTANCE);
                new SubscriptionCountdownTimer(this).start();
                PolicyBindingBase closeBinding = this.binding;
                if (closeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                closeBinding.closeButton.setOnClickListener(new ExitClickListener(this));
                PolicyBindingBase purchaseBinding = this.binding;
                if (purchaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                purchaseBinding.introPurchaseButton.setOnClickListener(new PurchaseClickListener(this));
            } else {
                showSubscriptionPrompt();
            }
        } else {
            onBackPressed();
        }
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        // On success, two separate asynchronous subscription queries run: SKU details for the
        // saved product ID, which defaults to key_free_trial and is answered in
        // onSkuDetailsResponse, and existing purchases, answered by SkuResponseListener.
        if (billingResult.getResponseCode() == 0) {
            BillingClient client = this.billingClient;
            Intrinsics.checkNotNull(client);
            Intrinsics.checkNotNullParameter(this, "activity");
            List productIds = CollectionsKt.listOf(String.valueOf(getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial")));
            // The query list always holds exactly one product ID, the one saved under productID.
            ArrayList skuList = new ArrayList<>(productIds);
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType("subs")
                    .setSkusList(skuList).build();
            client.querySkuDetailsAsync(params, this);
            BillingClient queryClient = this.billingClient;
            Intrinsics.checkNotNull(queryClient);
            queryClient.queryPurchasesAsync("subs", new SkuResponseListener(this));
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult p0, List<SkuDetails> p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Failed or empty responses leave the description text unchanged.
        if (p0.getResponseCode() == 0 && p1 != null && (!p1.isEmpty())) {
            for (SkuDetails details : p1) {
                this.skuDetails.add(details);
            }
            PolicyBindingBase textBinding = this.binding;
            if (textBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            StringBuilder description = new StringBuilder("To unlock all app features, you need to be our subscriber. We offer 3 days to try all app features for free, the free trial start when you choose to try for free. During the trial, you can cancel at anytime. After the free trial, the subscription is ");
            // The price always comes from the first collected SKU; with one requested ID that is
            // the saved product, giving for example "...the subscription is $9.99 per year."
            description.append(this.skuDetails.get(0).getPrice());
            description.append(" per year. Payment will be charge to your Google Account at confirmation of purchase and auto renew yearly at the end of the current period. You can go to your Account setting to manage your subscription.");
            textBinding.descriptionText.setText(description.toString());
        }
    }

    /**
     * Works whether or not the intro ran: the video is paused only if it is playing. The intro
     * layout is then hidden (8 is GONE), the subscribe layout is shown (0 is VISIBLE) and the
     * close button is hidden until the timer restores it.
     */
    public final void showSubscriptionPrompt() {
        PolicyBindingBase videoBinding = this.binding;
        if (videoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (videoBinding.videoView.isPlaying()) {
            PolicyBindingBase pauseBinding = this.binding;
            if (pauseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            pauseBinding.videoView.pause();
        }
        PolicyBindingBase introBinding = this.binding;
        if (introBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        introBinding.introLayout.setVisibility(8);
        PolicyBindingBase promptBinding = this.binding;
        if (promptBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        promptBinding.subscribeLayout.setVisibility(0);
        PolicyBindingBase hideCloseBinding = this.binding;
        if (hideCloseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hideCloseBinding.closeButton.setVisibility(8);
        // Show the close button again after three seconds.
        new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                PolicyBindingBase policyBindingBase = SubscriptionActivity.this.binding;
                if (policyBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                policyBindingBase.closeButton.setVisibility(0);
            }
        }.start();
        PolicyBindingBase closeBinding = this.binding;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // setOnClickListener replaces any earlier listener, so if the intro set ExitClickListener
        // on this button, BackButtonListener now takes its place.
        closeBinding.closeButton.setOnClickListener(new BackButtonListener(this));
        PolicyBindingBase purchaseBinding = this.binding;
        if (purchaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        purchaseBinding.purchaseButton.setOnClickListener(new PurchaseButtonListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when startBillingConnection failed before assigning the client.
        BillingClient client = this.billingClient;
        if (client != null) {
            Intrinsics.checkNotNull(client);
            client.endConnection();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        onBackPressed();
    }

    /**
     * Throws the given throwable as it is. The unchecked cast to T lets checked exceptions escape
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
