package app.ui.click;

import c.r.g0;

import g.r.b.l;
import g.r.c.j_2;

public final class LambdaObserver implements g0 {

  public final l function;

  public LambdaObserver(final l function) {
    this.function = function;
  }

  /**
   * Passes each value unchanged to the wrapped function, with no filtering.
   */
  @Override
  public final void a(Object o) {
    l callback = function;
    j_2.e(callback, "$tmp0");
    callback.n(o);
  }
}
