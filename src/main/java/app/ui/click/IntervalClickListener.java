/*
 * ViewClickListener that forwards a click to onDebouncedClick only when at least interval ms have
 * passed since the last accepted click in the shared static timestamp.
 */
package app.ui.click;

import android.os.SystemClock;
import android.view.View;

import app.widget.ViewClickListener;

public abstract class IntervalClickListener implements ViewClickListener {

  public final long interval;

  public IntervalClickListener(final long interval) {
    this.interval = interval;
  }

  public abstract void onDebouncedClick(View v);

  @Override
  public void onClick(View v) {
    // An interval of zero lets every click through.
    if (SystemClock.elapsedRealtime() - ClickExtensionsKt.lastClickTime < interval) return;
    ClickExtensionsKt.lastClickTime = SystemClock.elapsedRealtime();
    onDebouncedClick(v);
  }
}
