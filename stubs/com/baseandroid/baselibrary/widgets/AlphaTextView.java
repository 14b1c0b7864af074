// Stand-in for the maker's widget library (com.baseandroid.baselibrary): a TextView that dims
// while pressed and reports clicks to a ViewClickListener.
package com.baseandroid.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.ViewClickListener;

public class AlphaTextView extends AppCompatTextView {

  public AlphaTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setPressed(boolean pressed) {
    super.setPressed(pressed);
    setAlpha(pressed ? 0.5f : 1f);
  }

  public void setOnAlphaTextListener(ViewClickListener listener) {
    setOnClickListener(listener::onClick);
  }
}
