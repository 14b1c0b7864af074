/*
 * Contract through which a HiltHistoryFragment injects its HistoryFragment.
 */
package app.history;

import com.pribetix.develop.branetec.ui.history.HistoryFragment;

public interface HistoryFragmentInjector {
    public void inject(HistoryFragment f);
}
