// Stand-in for the maker's widget library (com.baseandroid.baselibrary): a FrameLayout whose first
// child is the secondary view and second child the main view; dragging the main view towards
// mDragEdge's opposite side reveals the secondary view. The drag rules are in app.widget.swipe.
package com.baseandroid.baselibrary.widgets.swipe_reveal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.widget.swipe.OnStateChangedListener;
import app.widget.swipe.SwipeGestureListener;
import app.widget.swipe.SwipeListener;
import app.widget.swipe.ViewDragCallback;

public class SwipeRevealLayout extends FrameLayout {
  public static final int STATE_CLOSE = 0;
  public static final int STATE_CLOSING = 1;
  public static final int STATE_OPEN = 2;
  public static final int STATE_OPENING = 3;
  public static final int STATE_DRAGGING = 4;

  public View mMainView;
  public View mSecondaryView;
  public final Rect mRectMainClose = new Rect();
  public final Rect mRectMainOpen = new Rect();
  public int mLastMainLeft;
  public int mLastMainTop;
  /** ViewDragHelper edge the secondary view sits at: the main view slides away from it. */
  public int mDragEdge = ViewDragHelper.EDGE_RIGHT;
  /** 0: the secondary view stays in place under the main view. */
  public int mMode = 0;
  public int mState = STATE_CLOSE;
  /** Fling speed, in dp per second, that opens or closes regardless of position. */
  public int mMinFlingVelocity = 300;
  public int mMinDistRequestDisallowParent;
  public int layoutCount;
  /** While set, state changes are not reported to mStateChangeListener. */
  public boolean aborted;
  public SwipeListener mSwipeListener;
  public OnStateChangedListener mStateChangeListener;
  public final ViewDragHelper mDragHelper;
  private final GestureDetector gestureDetector;
  private boolean lockDrag;
  private boolean scrolling;

  public SwipeRevealLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragCallback(this));
    mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
    gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    mMinDistRequestDisallowParent = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (getChildCount() >= 2) {
      mSecondaryView = getChildAt(0);
      mMainView = getChildAt(1);
    } else if (getChildCount() == 1) {
      mMainView = getChildAt(0);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    layoutCount++;
    if (mMainView == null || mSecondaryView == null) {
      return;
    }
    mRectMainClose.set(mMainView.getLeft(), mMainView.getTop(), mMainView.getRight(), mMainView.getBottom());
    int dx = 0;
    int dy = 0;
    switch (mDragEdge) {
      case ViewDragHelper.EDGE_LEFT: dx = mSecondaryView.getWidth(); break;
      case ViewDragHelper.EDGE_RIGHT: dx = -mSecondaryView.getWidth(); break;
      case ViewDragHelper.EDGE_TOP: dy = mSecondaryView.getHeight(); break;
      case ViewDragHelper.EDGE_BOTTOM: dy = -mSecondaryView.getHeight(); break;
    }
    mRectMainOpen.set(mRectMainClose);
    mRectMainOpen.offset(dx, dy);
    Rect rect = (mState == STATE_OPEN || mState == STATE_OPENING) ? mRectMainOpen : mRectMainClose;
    mMainView.layout(rect.left, rect.top, rect.right, rect.bottom);
    mLastMainLeft = mMainView.getLeft();
    mLastMainTop = mMainView.getTop();
  }

  public void open(boolean animation) {
    moveTo(mRectMainOpen, animation, STATE_OPENING, STATE_OPEN);
  }

  public void close(boolean animation) {
    moveTo(mRectMainClose, animation, STATE_CLOSING, STATE_CLOSE);
  }

  private void moveTo(Rect rect, boolean animation, int movingState, int restState) {
    // Before the first layout the rectangles are unknown; onLayout then places the main view.
    if (animation && mMainView != null && ViewCompat.isLaidOut(this)) {
      mState = movingState;
      mDragHelper.smoothSlideViewTo(mMainView, rect.left, rect.top);
    } else {
      mState = restState;
      mDragHelper.abort();
      if (mMainView != null && ViewCompat.isLaidOut(this)) {
        mMainView.layout(rect.left, rect.top, rect.right, rect.bottom);
      }
    }
    ViewCompat.postInvalidateOnAnimation(this);
  }

  @Override
  public void computeScroll() {
    if (mDragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (lockDrag) {
      return super.onInterceptTouchEvent(event);
    }
    gestureDetector.onTouchEvent(event);
    mDragHelper.processTouchEvent(event);
    // Taps stay with the children; a scroll takes the gesture over.
    return scrolling;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (lockDrag) {
      return super.onTouchEvent(event);
    }
    gestureDetector.onTouchEvent(event);
    mDragHelper.processTouchEvent(event);
    return true;
  }

  public void setLockDrag(boolean lock) {
    lockDrag = lock;
  }

  public boolean getMLockDrag() {
    return lockDrag;
  }

  public boolean getMAborted() {
    return aborted;
  }

  public void setMAborted(boolean aborted) {
    this.aborted = aborted;
  }

  public void setMIsScrolling(boolean scrolling) {
    this.scrolling = scrolling;
  }

  public void setDragStateChangeListener(OnStateChangedListener listener) {
    mStateChangeListener = listener;
  }

  /** Pixels from the main view to the nearer of its closed and open positions. */
  public static int distToClosestEdge(SwipeRevealLayout layout) {
    boolean horizontal = layout.mDragEdge == ViewDragHelper.EDGE_LEFT || layout.mDragEdge == ViewDragHelper.EDGE_RIGHT;
    int position = horizontal ? layout.mMainView.getLeft() : layout.mMainView.getTop();
    int closed = horizontal ? layout.mRectMainClose.left : layout.mRectMainClose.top;
    int open = horizontal ? layout.mRectMainOpen.left : layout.mRectMainOpen.top;
    return Math.min(Math.abs(position - closed), Math.abs(position - open));
  }

  public static int pxToDp(SwipeRevealLayout layout, int px) {
    return (int) (px / layout.getResources().getDisplayMetrics().density);
  }

  /** The x a released main view's left (edge left) or right (edge right) side is compared with. */
  public static int halfwayPivotHorizontal(SwipeRevealLayout layout) {
    int half = layout.mSecondaryView.getWidth() / 2;
    return layout.mDragEdge == ViewDragHelper.EDGE_LEFT
        ? layout.mRectMainClose.left + half : layout.mRectMainClose.right - half;
  }

  /** The y a released main view's top (edge top) or bottom (edge bottom) side is compared with. */
  public static int halfwayPivotVertical(SwipeRevealLayout layout) {
    int half = layout.mSecondaryView.getHeight() / 2;
    return layout.mDragEdge == ViewDragHelper.EDGE_TOP
        ? layout.mRectMainClose.top + half : layout.mRectMainClose.bottom - half;
  }
}
