// Stand-in for the maker's widget library (com.baseandroid.baselibrary): an ImageView with a ripple
// shown while pressed.
package com.baseandroid.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class RippleImageView extends androidx.appcompat.widget.AppCompatImageView {

  public RippleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setForeground(Ripple.of(context));
  }
}
