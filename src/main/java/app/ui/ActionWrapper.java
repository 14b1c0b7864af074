package app.ui;

import g.m;
import g.r.c.k_2;

public final class ActionWrapper extends k_2 implements g.r.b.a_2 {
  public final g.r.b.a_2<m> action;

  public ActionWrapper(final g.r.b.a_2<m> action) {
    super(0);
    this.action = action;
  }

  /**
   * Runs the wrapped action and returns m.a in place of the action's result.
   */
  @Override
  public Object e() {
    action.e();
    return m.a;
  }
}
