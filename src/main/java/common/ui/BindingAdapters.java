package common.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters the binding classes call from executeBindings().
 */
public final class BindingAdapters {

  private BindingAdapters() {
  }

  public static void setOnClick(View view, View.OnClickListener listener) {
    view.setOnClickListener(listener);
  }

  /**
   * Puts the view below the status bar: its top margin becomes the status bar height plus
   * {@code value} pixels.
   */
  public static void setDimension(View view, float value) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) params).topMargin = statusBarHeight(view) + (int) value;
      view.setLayoutParams(params);
    }
  }

  /**
   * Makes a spacer view as tall as the status bar plus {@code value} pixels.
   */
  public static void applyTopSpacing(View view, float value) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params != null) {
      params.height = statusBarHeight(view) + (int) value;
      view.setLayoutParams(params);
    }
  }

  private static int statusBarHeight(View view) {
    Resources resources = view.getResources();
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }
}
