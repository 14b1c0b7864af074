/*
 * Standard View.OnClickListener counterpart of IntervalClickListener. It shares the same static
 * timestamp and runs onDebouncedClick only for clicks at least interval ms after the previous
 * accepted one.
 */
package app.ui.click;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

  public final long interval;

  public ThrottledClickListener(final long interval) {
    this.interval = interval;
  }

  public abstract void onDebouncedClick(View v);

  @Override
  public void onClick(final View v) {
    long currentClickTime = SystemClock.elapsedRealtime();
    if (currentClickTime - ClickExtensionsKt.lastClickTime < interval) return;
    ClickExtensionsKt.lastClickTime = SystemClock.elapsedRealtime();
    onDebouncedClick(v);
  }
}
