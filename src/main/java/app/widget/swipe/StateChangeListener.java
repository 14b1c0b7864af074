package app.widget.swipe;

import com.base.library.widgets.swipe.SwipeStateManager;
import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Class translating SwipeRevealLayout state changes to the state maintained by the parent
 * SwipeStateManager.
 */
public final class StateChangeListener implements OnStateChangedListener {

  public final SwipeStateManager states;
  public final String key;
  public final SwipeRevealLayout layout;

  /**
   * Constructor.
   *
   * @param states current state of all Swipe layouts
   * @param key    object key
   * @param layout layout
   */
  public StateChangeListener(SwipeStateManager states, String key, SwipeRevealLayout layout) {
    this.states = states;
    this.key = key;
    this.layout = layout;
  }

  /**
   * Reacts to opening and closing of the layout.
   */
  @Override
  public void onStateChanged(int state) {
    final Map<String, Integer> mapStates = this.states.mapStates;
    Intrinsics.checkNotNullExpressionValue(mapStates, "mapStates");
    // Stored before counting, so this layout's own new state is included.
    mapStates.put(key, state);
    if (states.openOnlyOne) {
      // when more than one layout is open or opening, close all others
      final SwipeStateManager holder = this.states;
      final String currentKey = key;
      final SwipeRevealLayout currentLayout = layout;
      // Counting and resetting run under stateChangeLock, so two listeners cannot change the maps
      // at the same time.
      synchronized (holder.stateChangeLock) {
        int openCount = 0;
        for (Integer value : holder.mapStates.values()) {
          // States 2 and 3 both count as open; null entries are skipped.
          if (value != null && value.intValue() == 2 || value != null && value.intValue() == 3) {
            ++openCount;
          }
        }
        // Example: this layout opens while another holds 2, so the count is 2. The other entry is
        // set to 0 and that layout is closed with animation; this layout's entry is kept.
        if (openCount > 1) {
          for (Map.Entry<String, Integer> entry : holder.mapStates.entrySet()) {
            if (!Intrinsics.areEqual(entry.getKey(), currentKey)) {
              entry.setValue(0);
            }
          }
          for (SwipeRevealLayout other : holder.mapLayouts.values()) {
            if (!Intrinsics.areEqual(other, currentLayout)) {
              other.close(true);
            }
          }
        }
      }
    }
  }
}
