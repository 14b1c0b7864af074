/*
 * Single-method tap callback; the alpha layouts pass themselves as the view.
 */
package app.widget;

import android.view.View;

public interface ViewClickListener {
  void onClick(View view);
}
