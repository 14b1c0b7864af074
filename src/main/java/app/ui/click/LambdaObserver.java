/*
 * Lifecycle Observer that passes each changed value, raw and untyped, straight to the stored
 * one-argument Kotlin function.
 */
package app.ui.click;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {

  public final Function1 function;

  public LambdaObserver(final Function1 function) {
    this.function = function;
  }

  @Override
  public final void onChanged(Object value) {
    // Fails fast when no function was supplied.
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }
}
