package app.widget.swipe;

import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

/**
 * Listener for swiping event
 */
public interface SwipeListener {

    /**
     * Called when the main view has been closed.
     */
    void onClosed(SwipeRevealLayout view);

    /**
     * Called when the main view has been opened.
     */
    void onOpened(SwipeRevealLayout view);

    /**
     * Called as the main view slides.
     *
     * @param slideOffset The new offset of this view from its closed position. 0 = Closed, 1 = Opened.
     */
    void onSlide(SwipeRevealLayout view, float slideOffset);
}
