/*
 * Runnable that checks the identify search when it runs. If the view model is still SEARCHING, it
 * launches SlowInternetSearchJob in the view model's coroutine scope; in any other state it does
 * nothing.
 */
package app.identify.coroutines;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RetrySearchTask implements Runnable {
  public final IdentifyFragment fragment;

  public RetrySearchTask(IdentifyFragment identifyFragment) {
    this.fragment = identifyFragment;
  }

  @Override
  public final void run() {
    IdentifyFragment fragment = this.fragment;
    // Still searching: handle the search as a slow connection.
    if (fragment.getIdentifyViewModel().getState() == SearchState.SEARCHING) {
      IdentifyViewModel model = fragment.getIdentifyViewModel();
      // viewModelScope ties the job to the view model, so the job is cancelled if the view model
      // is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlowInternetSearchJob(model, null));
    }
  }
}
