// Stand-in for the maker's widget library (com.baseandroid.baselibrary): a TextView with a ripple
// shown while pressed.
package com.baseandroid.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class RippleTextView extends androidx.appcompat.widget.AppCompatTextView {

  public RippleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setForeground(Ripple.of(context));
  }
}
