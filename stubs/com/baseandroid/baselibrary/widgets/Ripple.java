// Stand-in for the maker's widget library (com.baseandroid.baselibrary): the pressed-state ripple
// that the Ripple* views draw as their foreground.
package com.baseandroid.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class Ripple {

  private Ripple() {
  }

  /** The theme's selectableItemBackground: a ripple on newer devices, a pressed tint before. */
  static Drawable of(Context context) {
    TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
    Drawable drawable = attributes.getDrawable(0);
    attributes.recycle();
    return drawable;
  }
}
