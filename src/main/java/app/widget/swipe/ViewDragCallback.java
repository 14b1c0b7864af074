/*
 * ViewDragHelper callback that drives a SwipeRevealLayout. It clamps the main view to the range of
 * the configured drag edge and starts drags from the opposite edge or on capture. It maps helper
 * drag states to the layout's state and notifies the state listener. It reports open, closed and
 * slide progress to the swipe listener and settles the view open or closed on release. All state
 * it uses lives on the layout.
 */
package app.widget.swipe;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

import kotlin.jvm.internal.Intrinsics;

// drag edges: 1 = left, 2 = right, 4 = top, 8 = bottom
// states: 0 = closed, 2 = open, 4 = dragging
public final class ViewDragCallback extends ViewDragHelper.Callback {
  /**
   * The only field; every read and write goes to this layout.
   */
  public final SwipeRevealLayout layout;

  @Override
  public final int clampViewPositionHorizontal(View child, int left, int dx) {
    Intrinsics.checkNotNullParameter(child, "child");
    switch (layout.mDragEdge) {
      // Left edge: left stays between the closed position and that position plus the secondary
      // view's width. For example, with closed 0 and width 200, a proposal of 250 gives 200 and
      // -30 gives 0.
      case 1:
        left = Math.max(Math.min(left, layout.mRectMainClose.left + layout.mSecondaryView.getWidth()),
            layout.mRectMainClose.left);
        break;
      // Right edge: the range is mirrored to the left of the closed position, for example -200 to
      // 0.
      case 2:
        left = Math.min(left, layout.mRectMainClose.left);
        left = Math.max(left, layout.mRectMainClose.left - layout.mSecondaryView.getWidth());
        break;
      // Vertical edges keep the current left, so there is no sideways motion.
      default:
        left = child.getLeft();
    }
    return left;
  }

  @Override
  public final int clampViewPositionVertical(View child, int top, int dy) {
    Intrinsics.checkNotNullParameter(child, "child");
    switch (layout.mDragEdge) {
      // Top edge: top ranges from the closed top downward by the secondary view's height.
      case 4:
        top = Math.max(Math.min(top, layout.mRectMainClose.top + layout.mSecondaryView.getHeight()),
            layout.mRectMainClose.top);
        break;
      // Bottom edge: the range extends upward by that height instead.
      case 8:
        top = Math.min(top, layout.mRectMainClose.top);
        top = Math.max(top, layout.mRectMainClose.top - layout.mSecondaryView.getHeight());
        break;
      // Horizontal edges pin top to the child's current value.
      default:
        top = child.getTop();
    }
    return top;
  }

  @Override
  public final void onEdgeDragStarted(final int edgeFlags, final int pointerId) {
    boolean checkDragEdge = false;
    // A locked layout ignores edge touches entirely.
    if (layout.getMLockDrag()) {
      return;
    }
    // only react to a touch on the edge opposite to the drag edge
    switch (layout.mDragEdge) {
      // The comparison is exact equality, so a touch that reports two edge flags at once matches
      // no case.
      case 2:
        checkDragEdge = (edgeFlags == 1);
        break;
      case 1:
        checkDragEdge = (edgeFlags == 2);
        break;
      case 8:
        checkDragEdge = (edgeFlags == 4);
        break;
      case 4:
        checkDragEdge = (edgeFlags == 8);
        break;
    }
    if (checkDragEdge) {
      // Captures the main view directly, whichever child the edge touch was near.
      layout.mDragHelper.captureChildView(layout.mMainView, pointerId);
    }
  }

  @Override
  public final void onViewDragStateChanged(final int state) {
    // Saved first so that the listener fires only on a real transition, such as 0 to 4 when a drag
    // starts or 4 to 2 when it ends away from the closed spot.
    final int previousState = layout.mState;
    switch (state) {
      // Helper dragging maps to the layout's dragging state. The helper's settling state matches
      // no case and leaves mState unchanged.
      case 1: {
        layout.mState = 4;
        break;
      }
      case 0: {

        // drag edge is left or right
        boolean isDragEdgeLR = layout.mDragEdge == 1
            || layout.mDragEdge == 2;

        if (isDragEdgeLR) {
          // offset is left and right

          if (layout.mMainView.getLeft() != layout.mRectMainClose.left) {
            // Any offset on the drag axis counts as open here.
            layout.mState = 2;
          } else {
            // mainView is back at its closed position
            layout.mState = 0;
          }
        } else {
          // offset is top and bottom

          if (layout.mMainView.getTop() != layout.mRectMainClose.top) {
            layout.mState = 2;
          } else {
            // mainView is back at its closed position
            layout.mState = 0;
          }
        }

        break;
      }
    }
    // skip notifying while the drag is marked as aborted
    if (!layout.getMAborted()) {
      // check if there was a state change
      if (previousState != layout.mState) {
        if (layout.mStateChangeListener != null) {
          layout.mStateChangeListener.onStateChanged(layout.mState);
        }
      }
    }
  }

  @Override
  public final void onViewPositionChanged(final View changedView, final int left, final int top,
      final int dx, final int dy) {
    Intrinsics.checkNotNullParameter(changedView, "changedView");
    // In mode 1 the secondary view shifts by the same delta, so it moves with the main view; other
    // modes leave it in place.
    if (layout.mMode == 1) {
      switch (layout.mDragEdge) {
        case 1:
        case 2:
          layout.mSecondaryView.offsetLeftAndRight(dx);
          break;
        default:
          layout.mSecondaryView.offsetTopAndBottom(dy);
      }
    }
    // get current drag state
    final boolean isViewStillBeingDragged = (layout.mMainView.getLeft() != layout.mLastMainLeft)
        || (layout.mMainView.getTop() != layout.mLastMainTop);
    // False when the main view has not moved since the last call, so repeated callbacks at one
    // spot send nothing to the swipe listener.
    if (isViewStillBeingDragged) {
      // notify the swipe listener about the new position of the main view
      if (layout.mMainView.getLeft() == layout.mRectMainClose.left
          && layout.mMainView.getTop() == layout.mRectMainClose.top) {
        if (layout.mSwipeListener != null) {
          layout.mSwipeListener.onClosed(layout);
        }
      } else if (layout.mMainView.getLeft() == layout.mRectMainOpen.left
          && layout.mMainView.getTop() == layout.mRectMainOpen.top) {
        if (layout.mSwipeListener != null) {
          layout.mSwipeListener.onOpened(layout);
        }
      } else {
        // view is still being dragged, partially opened
        if (layout.mSwipeListener != null) {
          // The progress is the fraction of the secondary view uncovered: for the left edge,
          // closed 0, main left 60 and width 200 give 0.3.
          if (layout.mDragEdge == 1) {

            layout.mSwipeListener.onSlide(
                layout,
                (float) (layout.mMainView.getLeft() - layout.mRectMainClose.left)
                    / layout.mSecondaryView.getWidth()
            );

          } else if (layout.mDragEdge == 2) {

            // The right edge measures leftward travel: a main left of -150 with width 200 gives
            // 0.75.
            layout.mSwipeListener.onSlide(
                layout,
                (float) (layout.mRectMainClose.left - layout.mMainView.getLeft())
                    / layout.mSecondaryView.getWidth()
            );

          } else if (layout.mDragEdge == 4) {

            // Top and bottom edges divide the vertical offset by the secondary view's height.
            layout.mSwipeListener.onSlide(
                layout,
                (float) (layout.mMainView.getTop() - layout.mRectMainClose.top)
                    / layout.mSecondaryView.getHeight()
            );

          } else if (layout.mDragEdge == 8) {

            layout.mSwipeListener.onSlide(
                layout,
                (float) (layout.mRectMainClose.top - layout.mMainView.getTop())
                    / layout.mSecondaryView.getHeight()
            );
          } else {
            layout.mSwipeListener.onSlide(layout, 0.0F);
          }
        }

      }
    }
    // Stored so that the next call can tell whether the view moved.
    layout.mLastMainLeft = layout.mMainView.getLeft();
    layout.mLastMainTop = layout.mMainView.getTop();
    // Requests a redraw on the next animation frame.
    layout.postInvalidateOnAnimation();
  }

  @Override
  public final void onViewReleased(final View releasedChild, final float xvel, final float yvel) {

    Intrinsics.checkNotNullParameter(releasedChild, "releasedChild");

    // Each velocity is truncated to int, converted with pxToDp, and compared against
    // mMinFlingVelocity in either direction.
    boolean swipeToRight = (SwipeRevealLayout.pxToDp(layout, (int) xvel)
        >= layout.mMinFlingVelocity);
    boolean swipeToLeft = (SwipeRevealLayout.pxToDp(layout, (int) xvel)
        <= -layout.mMinFlingVelocity);
    boolean swipeUp = (SwipeRevealLayout.pxToDp(layout, (int) yvel)
        <= -layout.mMinFlingVelocity);
    boolean swipeDown = (SwipeRevealLayout.pxToDp(layout, (int) yvel)
        >= layout.mMinFlingVelocity);

    // Release thresholds for each axis come from the layout's halfway pivot helpers.
    final int minLeftThresh = SwipeRevealLayout.halfwayPivotHorizontal(layout);
    final int minTopThresh = SwipeRevealLayout.halfwayPivotVertical(layout);

    // a fling decides first; otherwise the main view settles by the side
    // of the halfway pivot it was released on
    switch (layout.mDragEdge) {
      // Left edge: a right fling opens and a left fling closes. Otherwise, with a pivot of 100, a
      // left of 80 closes and a left of 120 falls through to open.
      case 1:
        if (swipeToRight) {
          layout.open(true);
          return;
        }
        if (swipeToLeft) {
          layout.close(true);
          return;
        }
        if (layout.mMainView.getLeft() < minLeftThresh) {
          layout.close(true);
          return;
        }
        break;
      // Right edge: the flings are reversed, and the view closes when its right side is at or past
      // the pivot.
      case 2:
        if (swipeToRight) {
          layout.close(true);
          return;
        }
        if (swipeToLeft) {
          layout.open(true);
          return;
        }
        if (layout.mMainView.getRight() >= minLeftThresh) {
          layout.close(true);
          return;
        }
        break;
      // Top edge: a downward fling opens and an upward one closes; otherwise a top above the pivot
      // closes.
      case 4:
        if (swipeUp) {
          layout.close(true);
          return;
        }
        if (swipeDown) {
          layout.open(true);
          return;
        }
        if (layout.mMainView.getTop() < minTopThresh) {
          layout.close(true);
          return;
        }
        break;
      // Bottom edge mirrors the top edge and compares the main view's bottom with the pivot.
      case 8:
        if (swipeUp) {
          layout.open(true);
          return;
        }
        if (swipeDown) {
          layout.close(true);
          return;
        }
        if (layout.mMainView.getBottom() >= minTopThresh) {
          layout.close(true);
          return;
        }
        break;
      // An unknown edge leaves the view where it was released.
      default:
        return;
    }

    // Reached only through a break, which means no fling decided and the view is on the open side
    // of its pivot.
    layout.open(true);

  }

  @Override
  public final boolean tryCaptureView(final View child, final int pointerId) {
    Intrinsics.checkNotNullParameter(child, "child");
    // Clears the aborted flag so that state changes from this drag reach the state listener.
    layout.setMAborted(false);
    if (layout.getMLockDrag()) {
      return false;
    } else {
      // capture the main view for dragging
      layout.mDragHelper.captureChildView(layout.mMainView, pointerId);
    }
    // The main view is captured above, whichever child was touched; this false result leaves the
    // capture to that explicit call.
    return false;
  }

  /**
   * Constructor.
   *
   * @param layout view
   */
  public ViewDragCallback(SwipeRevealLayout layout) {
    super();
    this.layout = layout;
  }
}
