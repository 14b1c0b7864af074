/*
 * Runnable that sets the placeholder view in the scan screen's overlay to gone.
 * SearchVideoPreparedListener posts it 500 ms after the search video is prepared.
 */
package app.identify.coroutines;

import android.view.View;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;

import app.databinding.FragmentScanBinding;
import app.ext.ViewExtKt;
import app.ui.base2.BaseScreenFragment;

public final class HidePlaceholderTask implements Runnable {
  public final IdentifyFragment fragment;

  public HidePlaceholderTask(IdentifyFragment identifyFragment) {
    this.fragment = identifyFragment;
  }

  @Override
  public final void run() {
    BaseScreenFragment fragment = this.fragment;
    View placeholder = ((FragmentScanBinding) fragment.getBinding()).overlayHolder.vPlaceholder;
    ViewExtKt.gone(placeholder);
  }
}
