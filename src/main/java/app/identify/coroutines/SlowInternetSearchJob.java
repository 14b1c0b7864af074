/*
 * Coroutine body that handles a slow search for the identify view model. It sets the model's
 * cancelled flag and cancels the unique work named "stone_identify_worker". Through invoke, the
 * coroutine runtime gets a fresh copy from create, bound to the same model, and runs invokeSuspend
 * on it. That has no suspension point, so it finishes in a single step and returns Unit.
 */
package app.identify.coroutines;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.scan.IdentifyViewModel$onSlowInternet$1", f = "IdentifyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SlowInternetSearchJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public final IdentifyViewModel $model;

  public SlowInternetSearchJob(IdentifyViewModel identifyViewModel, Continuation<? super SlowInternetSearchJob> completion) {
    super(2, (Continuation) completion);
    $model = identifyViewModel;
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    // Each run uses a new instance from create, so this one, built with a null continuation, only
    // serves as a template.
    return ((SlowInternetSearchJob) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // The scope argument is ignored; only the model and the completion are carried over.
    return (Continuation<Unit>) (Continuation) new SlowInternetSearchJob($model, (Continuation) completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure; otherwise the result value is unused.
    ResultKt.throwOnFailure(result);
    $model.setCancelled(true);
    // Cancel the pending identify work.
    // The request runs on the executor held by workManager, so this returns before the cancel
    // completes.
    $model.getWorkManager().cancelUniqueWork("stone_identify_worker");

    return Unit.INSTANCE;
  }
}
