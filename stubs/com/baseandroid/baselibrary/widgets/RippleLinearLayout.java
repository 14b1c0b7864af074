// Stand-in for the maker's widget library (com.baseandroid.baselibrary): a LinearLayout with a ripple
// shown while pressed.
package com.baseandroid.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class RippleLinearLayout extends android.widget.LinearLayout {

  public RippleLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setForeground(Ripple.of(context));
  }
}
