/*
 * Kotlin one-argument function that discards its argument, calls the stored OnClickListener with
 * the captured view, and then returns Unit.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewClickLambda extends Lambda implements Function1 {
    public final View.OnClickListener clickListener;
    public final View view;

    public ViewClickLambda(View.OnClickListener listener, View view) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.clickListener = listener;
        this.view = view;
    }

    @Override
    public Object invoke(Object o) {
        View vId = (View) o;
        this.clickListener.onClick(view);
        return Unit.INSTANCE;
    }
}
