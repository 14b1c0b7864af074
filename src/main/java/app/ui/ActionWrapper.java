/*
 * Wraps a Kotlin no-argument function so that calling invoke runs it once and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionWrapper extends Lambda<Unit> implements Function0<Unit> {
  public final Function0<Unit> action;

  public ActionWrapper(final Function0<Unit> action) {
    // Arity zero for the Kotlin Lambda base.
    super(0);
    this.action = action;
  }

  @Override
  public Unit invoke() {
    action.invoke();
    return Unit.INSTANCE;
  }
}
