package app.identify.coroutines;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

/**
 * Runs later, so the state is checked at run time; a search that finished meanwhile starts no job.
 */
public final class RetrySearchTask implements Runnable {
  public final IdentifyFragment fragment;

  public RetrySearchTask(IdentifyFragment identifyFragment) {
    this.fragment = identifyFragment;
  }

  @Override
  public final void run() {
    IdentifyFragment fragment = this.fragment;
    // Still searching: handle the search as a slow connection.
    if (fragment.getViewModel().searchState == SearchState.SEARCHING) {
      IdentifyViewModel model = fragment.getViewModel();
      d.i.a.a.h_2.U(c.h.b.f_2.E(model), null, null, new SlowInternetSearchJob(model, null), 3, null);
    }
  }
}
