/*
 * Function from a list index to whether the history list's current item at that index uses the
 * header layout.
 */
package app.history;

import com.pribetix.develop.branetec.R;
import app.data.model.StoneModel;
import app.ui.adapter.HistoryAdapter;
import com.pribetix.develop.branetec.ui.history.HistoryFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Checks whether the history item at the given index is a header. */
public final class HistoryHeaderPredicate extends Lambda<Boolean> implements Function1<Integer, Boolean> {
  public final HistoryFragment fragment;

  @Override
  public Boolean invoke(Integer o) {
    int intValue = ((Number) o).intValue();
    HistoryFragment fragment = this.fragment;
    // Expects the list's adapter to be a HistoryAdapter and the index to be within its current
    // list; otherwise the cast or get throws. An item counts as a header only when its viewType
    // equals the header layout id.
    return ((StoneModel) ((HistoryAdapter) fragment.getBinding().historyList.getAdapter()).getCurrentList().get(intValue)).viewType == R.layout.item_header_history;
  }

  public HistoryHeaderPredicate(HistoryFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
