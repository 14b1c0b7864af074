// Stand-in for the maker's widget library (com.base.library): keeps the open/closed state of the
// SwipeRevealLayouts of a list per item id, so the state survives view recycling.
package com.base.library.widgets.swipe;

import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.widget.swipe.StateChangeListener;

public class SwipeStateManager {
  public final Map<String, Integer> mapStates = Collections.synchronizedMap(new HashMap<>());
  public final Map<String, SwipeRevealLayout> mapLayouts = Collections.synchronizedMap(new HashMap<>());
  public final Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
  public final Object stateChangeLock = new Object();
  /** When set, opening one layout closes the others. */
  public boolean openOnlyOne;
  /** Set once a layout has been bound. */
  public boolean changed;

  /**
   * Attaches a (possibly recycled) layout to the item id and shows the item's saved state without
   * animation: closed for a new id or a closed/closing/dragging state, open otherwise.
   */
  public void bind(SwipeRevealLayout layout, String id) {
    changed = true;
    if (layout.layoutCount < 2) {
      layout.requestLayout();
    }
    mapLayouts.values().remove(layout);
    mapLayouts.put(id, layout);
    layout.aborted = true;
    layout.mDragHelper.abort();
    layout.setDragStateChangeListener(new StateChangeListener(this, id, layout));
    Integer state = mapStates.get(id);
    if (state == null) {
      mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
      layout.close(false);
    } else if (state == SwipeRevealLayout.STATE_CLOSE || state == SwipeRevealLayout.STATE_CLOSING
        || state == SwipeRevealLayout.STATE_DRAGGING) {
      layout.close(false);
    } else {
      layout.open(false);
    }
    layout.setLockDrag(lockedIds.contains(id));
  }

  /** Forgets the saved state of the id, which then counts as closed. */
  public void resetState(String id) {
    mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
  }

  /** Locks (true) or unlocks (false) the swipe of the layouts of the ids, as in select mode. */
  public void setOpened(boolean locked, String... ids) {
    for (String id : ids) {
      if (locked) {
        lockedIds.add(id);
      } else {
        lockedIds.remove(id);
      }
      SwipeRevealLayout layout = mapLayouts.get(id);
      if (layout != null) {
        layout.setLockDrag(locked);
      }
    }
  }

  /** Closes the layout of the id with animation and saves that state. */
  public void close(String id) {
    mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
    SwipeRevealLayout layout = mapLayouts.get(id);
    if (layout != null) {
      layout.close(true);
    }
  }
}
