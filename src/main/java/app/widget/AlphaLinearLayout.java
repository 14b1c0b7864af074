/*
 * LinearLayout with the same pressed feedback: alpha drops to 0.5 on touch and goes back to 1 on
 * lift or cancel. A lift also calls the stored ViewClickListener.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaLinearLayout extends LinearLayout {
    /**
     * Set through setOnAlphaLayoutListener; while it is null, a tap only restores alpha.
     */
    public ViewClickListener clickListener;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    setAlpha(0.5f);
                    break;
                }
                // There is no bounds check, so lifting outside the view still counts as a click.
                case MotionEvent.ACTION_UP: {
                    setAlpha(1f);
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    setAlpha(1f);
                    break;
                }
                // Any action other than up or cancel, such as a move, sets alpha 0.5 again.
                default: {
                    setAlpha(0.5f);
                    break;
                }
            }
        }
        // Returning true claims the whole gesture, even when the event was null.
        return true;
    }

    public final void setOnAlphaLayoutListener(ViewClickListener onClickView) {
        Intrinsics.checkNotNullParameter(onClickView, "onClickView");
        clickListener = onClickView;
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
