package com.pribetix.develop.branetec.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import ads.interstitial.BillingLauncher;

import app.databinding.ImagePairBinding;
import app.subscription.listeners.NoOpBillingListener;
import app.subscription.listeners.RewardedVideoClickListener;
import app.subscription.listeners.WatchVideoPurchaseListener;
import app.subscription.listeners.WatchVideoSkuListener;

import c.b.c.f_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pribetix.develop.branetec.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.g_2;
import d.a.a.a.i_2;
import d.a.a.a.k_2;
import d.g.e.a1;
import d.g.e.a2.n;
import d.g.e.b2.o;
import d.g.e.h0;
import d.g.e.k1;
import d.g.e.l1;
import d.g.e.u;
import d.g.e.z;

import g.m;
import g.p.d_2;
import g.p.j.a.h_2;
import g.r.b.p;
import g.r.c.j_2;

import h.a.h1;
import h.a.m1;
import h.a.o0;
import h.a.v;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WatchVideoActivity extends f_2 implements i_2, d.a.a.a.e_2, k_2, o {

    public interface UnlockListener {
        void onUnlock();
    }

    public static UnlockListener unlockListener;
    public ImagePairBinding binding;
    public c_2 billingClient;
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();

    public final void startBillingConnection() {
        d.a.a.a.d_2 client = new d.a.a.a.d_2(null, true, this, this);
        billingClient = client;
        j_2.c(client);
        if (!client.f()) billingClient.e(this);
    }

    @g.p.j.a.e_2(c = "com.pribetix.develop.branetec.ui.activity.WatchVideoActivity$processPurchases$1", f = "WatchVideoActivity.kt", l = {}, m = "invokeSuspend")
    public static final class PurchaseProcessor extends h_2 implements p {
        public final List<Purchase> $purchases;
        public final WatchVideoActivity this$0;
        public final c_2 $billingClient;

        @g.p.j.a.e_2(c = "com.pribetix.develop.branetec.ui.activity.WatchVideoActivity$processPurchases$1$1", f = "WatchVideoActivity.kt", l = {}, m = "invokeSuspend")
        public static final class FreeTrialUnlocker extends h_2 implements p {
            public final WatchVideoActivity $activity;

            public FreeTrialUnlocker(WatchVideoActivity activity, d_2<? super FreeTrialUnlocker> completion) {
                super(2, (d_2) completion);
                this.$activity = activity;
            }

            @Override
            public final d_2<m> b(Object value, d_2<?> completion) {
                return (d_2<m>) (d_2) new FreeTrialUnlocker(this.$activity, (d_2) completion);
            }

            @Override
            public final Object k(Object p1, Object p2) {
                d_2 completion = (d_2) p2;
                WatchVideoActivity activity = $activity;
                if (completion != null) {
                    completion.c();
                }
                d.i.a.a.h_2.p0(m.a);
                activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).apply();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                j_2.d(firebaseAnalytics, "getInstance(this@WatchVideoActivity)");
                j_2.e(firebaseAnalytics, "firebaseAnalytics");
                Bundle free_trial_unlock = new Bundle();
                free_trial_unlock.putString("FreeTrialUnlock", "FreeTrialUnlock");
                firebaseAnalytics.b.d(null, "FreeTrialUnlock", free_trial_unlock, false, true, null);
                activity.finish();
                return m.a;
            }

            @Override
            public final Object p(final Object $result) {
                d.i.a.a.h_2.p0($result);

                WatchVideoActivity activity = $activity;

                activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).apply();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance($activity);
                j_2.d(firebaseAnalytics, "getInstance(this@WatchVideoActivity)");
                j_2.e(firebaseAnalytics, "firebaseAnalytics");
                final Bundle freeTrialUnlock = new Bundle();
                freeTrialUnlock.putString("FreeTrialUnlock", "FreeTrialUnlock");
                firebaseAnalytics.b.d(null, "FreeTrialUnlock", freeTrialUnlock, false, true, null);

                $activity.finish();

                return m.a;
            }
        }

        public PurchaseProcessor(List<? extends Purchase> $purchases, WatchVideoActivity $activity, c_2 $billingClient, d_2<? super PurchaseProcessor> completion) {
            super(2, (d_2) completion);
            this.$purchases = (List<Purchase>) $purchases;
            this.this$0 = $activity;
            this.$billingClient = $billingClient;
        }

        @Override
        public final d_2<m> b(Object value, d_2<?> completion) {
            return (d_2<m>) (d_2) new PurchaseProcessor(this.$purchases, this.this$0, this.$billingClient, (d_2) completion);
        }

        @Override
        public final Object k(Object p1, Object p2) {
            PurchaseProcessor processor = new PurchaseProcessor(this.$purchases, this.this$0, this.$billingClient, (d_2) p2);
            processor.p(m.a);
            return m.a;
        }

        @Override
        public final Object p(final Object $result) {
            d.i.a.a.h_2.p0($result);

            final HashSet<Purchase> validPurchases = new HashSet<>(this.$purchases.size());
            if (!this.$purchases.isEmpty()) {

                for (Purchase purchase : this.$purchases) {
                    j_2.c(purchase);

                    // purchaseState 4 is pending; anything else counts as purchased
                    if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                        for (String productId : purchase.b()) {
                            if (j_2.a(productId, String.valueOf(this.this$0.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getString("productID", "key_free_trial")))) {
                                d.i.a.a.h_2.U(h.a.a1.n, h.a.j2.m.c, null, new FreeTrialUnlocker(this.this$0, null), 2, null);
                            }
                        }

                        if (BillingLauncher.isValid(purchase)) {
                            validPurchases.add(purchase);
                        }

                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            String purchaseToken = purchase.a();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            a_2 acknowledgeParams = new a_2();
                            acknowledgeParams.a = purchaseToken;

                            this.$billingClient.a(acknowledgeParams, NoOpBillingListener.INSTANCE);
                        }
                    }
                }
            }

            return m.a;
        }
    }

    public final h1 processPurchases(final c_2 billingClient, final List<? extends Purchase> purchases) {
        final v job = d.i.a.a.h_2.c(null, 1, null);
        return d.i.a.a.h_2.U(d.i.a.a.h_2.b(g.p.f_2.a_2.a_3.d((m1) job, o0.c)), null, null, new PurchaseProcessor(purchases, this, billingClient, null), 3, null);
    }

    @Override
    public void h(final g_2 billingResult, List<Purchase> purchases) {
        j_2.e(billingResult, "p0");

        if (billingResult.a == 0 && purchases != null) {
            c_2 billingClient = this.billingClient;
            j_2.c(billingClient);
            processPurchases(billingClient, purchases);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding activityBinding = c.k.d_2.e(this, R.layout.activity_watch_video);
        j_2.d(activityBinding, "setContentView(this, R.layout.activity_watch_video)");
        binding = (ImagePairBinding) activityBinding;

        try {
            startBillingConnection();
        } catch (RuntimeException e) {
            // billing is optional here; the screen still works without it
        }

        String appKey = "YOUR_IRONSOURCE_APP_KEY";
        d.e.a.d.a_2.j0(this, appKey, d.g.e.d0.REWARDED_VIDEO);
        h0.c_2.a.u = this;
        h0 ironSource = h0.c_2.a;
        ironSource.v = true;
        if (ironSource.L) {
            if (ironSource.M) {
                d.g.e.u1.c.f_2 demandManager = ironSource.I;
                if (demandManager != null) {
                    demandManager.n(true);
                }
            } else {
                a1 rewardedManager = ironSource.G;
                if (rewardedManager != null) {
                    rewardedManager.A(true);
                }
            }
        } else {
            z videoManager = ironSource.e;
            if (videoManager != null) {
                videoManager.s(true);
            }
        }

        if (ironSource.K) {
            u listenerWrapper = ironSource.F;
            if (listenerWrapper != null) {
                listenerWrapper.f(this, true);
            }
        } else {
            l1 eventHandler = ironSource.d_5;
            if (eventHandler != null) {
                eventHandler.B(this, true);
            }
        }

        h0.c_2.a.h.a(d.g.e.z1.d_2.a_2.API, "setRewardedVideoListener(RVListener)", 1);
        h0.c_2.a.i.n = this;

        k1.b();
        k1 listenerHolder = k1.a;
        synchronized (listenerHolder) {
            listenerHolder.b = this;
        }

        binding.primaryImage.setOnClickListener(new WatchVideoPurchaseListener(this));
        binding.secondaryImage.setOnClickListener(new RewardedVideoClickListener(this));
    }

    @Override
    public void j(boolean available) {

    }

    @Override
    public void n(d.g.e.z1.c_2 error) {

    }

    @Override
    public void k() {

    }

    @Override
    public void m() {

    }

    @Override
    public void o(n placement) {
        finish();
    }

    @Override
    public void p(n placement) {

    }

    @Override
    public void v() {
        BillingDisconnectHandler.onDisconnected();
    }

    @Override
    public void g() {

    }

    @Override
    public void f() {
        UnlockListener unlockListener = WatchVideoActivity.unlockListener;
        j_2.c(unlockListener);
        unlockListener.onUnlock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            j_2.c(billingClient);
            billingClient.b();
        }
    }

    @Override
    public void r(g_2 billingResult) {
        j_2.e(billingResult, "p0");

        if (billingResult.a == 0) {
            c_2 billingClient = this.billingClient;
            j_2.c(billingClient);

            WatchVideoActivity activity = this;

            j_2.e(activity, "activity");

            final List products;
            String productId = String.valueOf(activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getString("productID", "key_free_trial"));

            products = d.i.a.a.h_2.W(productId);

            ArrayList productList = new ArrayList<>(products);
            d.a.a.a.j_2 params = new d.a.a.a.j_2();
            params.a = "subs";
            params.b = productList;

            billingClient.d(params, activity);

            c_2 billingClient1 = this.billingClient;
            j_2.c(billingClient1);
            billingClient1.c("subs", new WatchVideoSkuListener(this));
        }
    }

    @Override
    public void t(g_2 billingResult, List<SkuDetails> skuDetailsList) {
        j_2.e(billingResult, "p0");

        if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (final SkuDetails skuDetails : skuDetailsList) {
                this.skuDetails.add(skuDetails);
            }
        }
    }
}
