package app.widget.swipe;

/**
 * Listener for state change events of SwipeRevealLayout.
 */
public interface OnStateChangedListener {

  /**
   * Called with the layout's new mState, and only when that value has changed.
   */
  void onStateChanged(int state);
}
