/*
 * Gesture callbacks for a SwipeRevealLayout. Each touch-down clears the layout's scrolling flag
 * and the intercept latch, and flings and scrolls set that flag. Each scroll also tells the parent
 * whether it may intercept the touch stream.
 */
package app.widget.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

  public final SwipeRevealLayout layout;
  /**
   * Becomes true once the distance threshold is met and stays true until the next onDown.
   */
  public boolean intercepted;

  /**
   * Constructor.
   *
   * @param layout view
   */
  public SwipeGestureListener(SwipeRevealLayout layout) {
    super();
    this.layout = layout;
  }

  @Override
  public final boolean onDown(final MotionEvent e) {
    layout.setMIsScrolling(false);
    intercepted = false;
    return true;
  }

  @Override
  public final boolean onFling(final MotionEvent e1,
      final MotionEvent e2,
      final float velocityX,
      final float velocityY) {
    layout.setMIsScrolling(true);
    return false;
  }

  @Override
  public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
      float distanceY) {
    layout.setMIsScrolling(true);
    if (layout.getParent() != null) {
      if (!intercepted) {
        // Example: with mMinDistRequestDisallowParent at 20, a distToClosestEdge value of 25 sets
        // the latch, and the parent is disallowed from intercepting for the rest of the gesture.
        boolean parentTouch =
            (SwipeRevealLayout.distToClosestEdge(layout) >= layout.mMinDistRequestDisallowParent);
        if (parentTouch) {
          intercepted = true;
        }
      }
      layout.getParent()
          .requestDisallowInterceptTouchEvent(intercepted);
    }
    return false;
  }
}
