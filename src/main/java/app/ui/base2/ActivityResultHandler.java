package app.ui.base2;

import g.r.c.j_2;

/**
 * Callback for the second registration in the BaseScreenFragment constructor; a result not of type
 * c.a.e.a_2 fails the cast.
 */
public final class ActivityResultHandler implements c.a.e.b_2 {
    public final BaseScreenFragment owner;

    public ActivityResultHandler(BaseScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object output) {
        BaseScreenFragment fragment = this.owner;
        c.a.e.a_2 result = (c.a.e.a_2) output;
        int defaultFlag = BaseScreenFragment.DEFAULT_FLAG;
        j_2.e(fragment, "this$0");
        j_2.d(result, "result");
        j_2.e(result, "result");
    }
}
