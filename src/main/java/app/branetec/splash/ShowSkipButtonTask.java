/*
 * Runnable that makes the splash screen's skip button visible.
 */
package app.branetec.splash;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;
import com.baseandroid.baselibrary.widgets.RippleTextView;

import app.databinding.SplashFragmentBinding;
import app.ext.ViewExtKt;
import app.ui.base2.BaseScreenFragment;

public final class ShowSkipButtonTask implements Runnable {
  public final SplashFragment fragment;

  public ShowSkipButtonTask(SplashFragment splashFragment) {
    this.fragment = splashFragment;
  }

  @Override
  public final void run() {
    BaseScreenFragment fragment = this.fragment;
    // The binding is read when run executes, not when the task is built, so the fragment's view
    // must exist by then.
    RippleTextView skipButton = ((SplashFragmentBinding) fragment.getBinding()).skipButton;
    ViewExtKt.visible(skipButton);
  }
}
