package app.ui.click;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {

  public final Function1 function;

  public LambdaObserver(final Function1 function) {
    this.function = function;
  }

  /**
   * Passes each value unchanged to the wrapped function, with no filtering.
   */
  @Override
  public final void onChanged(Object o) {
    Function1 callback = function;
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(o);
  }
}
