package util.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Java form of Kotlin's {@code scope.launch(context, start) { }} with its default arguments: bit 1
 * of {@code defaults} stands for the default context, bit 2 for the default start.
 */
public final class Coroutines {

  private Coroutines() {
  }

  public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
      Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
      int defaults, Object unused) {
    if ((defaults & 1) != 0) {
      context = EmptyCoroutineContext.INSTANCE;
    }
    if ((defaults & 2) != 0) {
      start = CoroutineStart.DEFAULT;
    }
    return BuildersKt.launch(scope, context, start, block);
  }
}
