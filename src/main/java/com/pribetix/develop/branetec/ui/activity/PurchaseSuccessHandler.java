/*
 * Completes a successful purchase on the UI side. It sets isPurchased to true in BILLING_STATUS
 * preferences, logs a FreeTrialMain analytics event, finishes the subscription screen and opens
 * MainActivity. Both invoke and invokeSuspend carry out these same steps directly on the held
 * activity, so either entry point has the same effect. invoke goes through neither create nor
 * invokeSuspend.
 */
package com.pribetix.develop.branetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.activity.SubscriptionActivity$processPurchases$1$1", f = "SubscriptionActivity.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SubscriptionActivity subscriptionActivity;

  // The completion may be null, as when ProcessPurchasesCoroutine builds this handler for launch.
  public PurchaseSuccessHandler(SubscriptionActivity subscriptionActivity,
      Continuation<? super PurchaseSuccessHandler> completion) {
    super(2, (Continuation) completion);
    this.subscriptionActivity = subscriptionActivity;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new PurchaseSuccessHandler(this.subscriptionActivity,
        (Continuation) completion);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // The completion is only asked for its context; no result is delivered to it, and Unit is
    // returned directly.
    CoroutineScope scope = (CoroutineScope) obj;
    Continuation completion = (Continuation) obj2;
    Activity activity = this.subscriptionActivity;
    if (completion != null) {
      completion.getContext();
    }
    Unit unit = Unit.INSTANCE;
    ResultKt.throwOnFailure(unit);
    Intrinsics.checkNotNullParameter(activity, "activity");
    // apply writes asynchronously, so the flag is visible in memory at once but may reach disk
    // after the activity has finished.
    activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@SubscriptionActivity)");
    Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
    Bundle bundle = new Bundle();
    bundle.putString("FreeTrialMain", "FreeTrialMain");
    Intrinsics.checkNotNull("FreeTrialMain");
    firebaseAnalytics.logEvent("FreeTrialMain", bundle);
    // The subscription screen is closed and replaced by MainActivity, so the main screen becomes
    // the place the user returns to.
    activity.finish();
    activity.startActivity(new Intent(activity, MainActivity.class));
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Same steps as invoke, reached when the coroutine machinery runs this lambda after create.
    ResultKt.throwOnFailure(obj);
    Activity activity = this.subscriptionActivity;
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
        this.subscriptionActivity);
    Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@SubscriptionActivity)");
    Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
    Bundle bundle = new Bundle();
    bundle.putString("FreeTrialMain", "FreeTrialMain");
    Intrinsics.checkNotNull("FreeTrialMain");
    firebaseAnalytics.logEvent("FreeTrialMain", bundle);
    this.subscriptionActivity.finish();
    this.subscriptionActivity.startActivity(
        new Intent(this.subscriptionActivity, MainActivity.class));
    return Unit.INSTANCE;
  }
}
