/*
 * Attaches a click handler to a view and drops repeat clicks that arrive within a given interval.
 * Views of the four alpha widget types receive an IntervalClickListener through their own setter.
 * Any other view gets a ThrottledClickListener through setOnClickListener. Both listener types
 * read and write the single static timestamp kept here.
 */
package app.ui.click;

import android.view.View;

import com.baseandroid.baselibrary.widgets.AlphaImageView;
import com.baseandroid.baselibrary.widgets.AlphaTextView;

import app.widget.AlphaFrameLayout;
import app.widget.AlphaLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickExtensionsKt {

  /**
   * One timestamp, in elapsedRealtime milliseconds, serves all views. With an interval of 500, a
   * click at 1000 is accepted, a click on another view at 1300 is dropped, and one at 1600 is
   * accepted.
   */
  public static long lastClickTime;

  // clicks coming sooner than interval ms after the last accepted click are ignored
  public static final void setDebouncedClickListener(View $this$setDebouncedClickListener,
      long interval, final Function1<? super View, Unit> onClick) {
    Intrinsics.checkNotNullParameter($this$setDebouncedClickListener, "<this>");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    final View view1 = $this$setDebouncedClickListener;
    if (view1 instanceof AlphaTextView) {
      ((AlphaTextView) view1).setOnAlphaTextListener(
          new IntervalClickListener(interval) {

            @Override
            public void onDebouncedClick(View v) {
              onClick.invoke(v);
            }
          }
      );
    } else if (view1 instanceof AlphaFrameLayout) {
      ((AlphaFrameLayout) view1).setOnAlphaLayoutListener(
          new IntervalClickListener(interval) {

            @Override
            public void onDebouncedClick(View v) {
              onClick.invoke(v);
            }
          }
      );
    } else if (view1 instanceof AlphaImageView) {
      ((AlphaImageView) view1).setOnAlphaImageListener(
          new IntervalClickListener(interval) {

            @Override
            public void onDebouncedClick(View v) {
              onClick.invoke(v);
            }
          }
      );
    } else if (view1 instanceof AlphaLinearLayout) {
      ((AlphaLinearLayout) view1).setOnAlphaLayoutListener(
          new IntervalClickListener(interval) {

            @Override
            public void onDebouncedClick(View v) {
              onClick.invoke(v);
            }
          }
      );
    } else {
      // Fallback for ordinary views; it replaces any click listener already set on the view.
      view1.setOnClickListener(
          new ThrottledClickListener(interval) {

            @Override
            public void onDebouncedClick(View v) {
              onClick.invoke(v);
            }
          }
      );
    }
  }
}
