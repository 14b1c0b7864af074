/*
 * Handles a batch of billing purchases reported to SubscriptionActivity, as a coroutine launched
 * on the IO dispatcher. Every purchase that is not pending has its SKUs compared with the product
 * ID saved in BILLING_STATUS preferences. A match launches PurchaseSuccessHandler on the main
 * dispatcher, which records the purchase and moves to the main screen. Each non-pending purchase
 * that is not yet acknowledged is then acknowledged through the shared BillingClient, and the
 * result goes to an empty listener.
 */
package com.pribetix.develop.branetec.ui.activity;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import ads.interstitial.BillingLauncher;
import app.subscription.listeners.EmptyBillingListener;

import java.util.HashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.activity.SubscriptionActivity$processPurchases$1", f = "SubscriptionActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BillingClient billingClient;
  public final SubscriptionActivity activity;
  public final List<Purchase> purchases;

  // The list is kept as given; create builds a fresh coroutine over the same list, activity and
  // client.
  public ProcessPurchasesCoroutine(List<? extends Purchase> list,
      SubscriptionActivity subscriptionActivity, BillingClient billingClient,
      Continuation<? super ProcessPurchasesCoroutine> completion) {
    super(2, (Continuation) completion);
    this.purchases = (List<Purchase>) list;
    this.activity = subscriptionActivity;
    this.billingClient = billingClient;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ProcessPurchasesCoroutine(this.purchases, this.activity,
        this.billingClient, (Continuation) completion);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    CoroutineScope scope = (CoroutineScope) obj;
    Continuation completion = (Continuation) obj2;
    ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.purchases, this.activity,
        this.billingClient, completion);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    HashSet hashSet = new HashSet<>(this.purchases.size());
    if (!this.purchases.isEmpty()) {
      for (Purchase purchase : this.purchases) {
        Intrinsics.checkNotNull(purchase);
        // Pending purchases are skipped entirely: they neither trigger success handling nor get
        // acknowledged.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
            for (String sku : purchase.getSkus()) {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Compares each SKU with the saved productID, which falls back to key_free_trial
                // when none is stored; for example, with no stored ID, a purchase listing
                // key_free_trial matches.
                if (Intrinsics.areEqual(sku, String.valueOf(activity.getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial")))) {
                    GlobalScope scopeInstance = GlobalScope.INSTANCE;
                    // UI work must run on the main thread, so the handler is launched on the main
                    // dispatcher in GlobalScope, independent of this coroutine's job; a purchase
                    // listing the matching SKU twice would launch it twice.
                    BuildersKt.launch(scopeInstance, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PurchaseSuccessHandler(this.activity, null));
                }
            }
            if (BillingLauncher.isValidPurchase(purchase)) {
              hashSet.add(purchase);
            }
            // Acknowledgement happens for every non-pending, unacknowledged purchase, whether or
            // not its SKU matched or it passed validation.
            if (!purchase.isAcknowledged()) {
              String token = purchase.getPurchaseToken();
              if (token != null) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token).build();
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n" +
                        "                            .setPurchaseToken(purchaseSku.purchaseToken)\n" +
                        "                            .build()");
                this.billingClient.acknowledgePurchase(params, EmptyBillingListener.INSTANCE);
              } else {
                // An unacknowledged purchase without a token stops the rest of the batch with this
                // exception.
                throw new IllegalArgumentException("Purchase token must be set");
              }
            }
          }
        }
    }
    return Unit.INSTANCE;
  }
}
