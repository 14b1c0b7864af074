/*
 * Member injection contract for the splash fragment; injectIfNeeded casts the Hilt component to
 * it.
 */
package app.branetec.splash;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

public interface SplashFragmentInjector {

  void inject(SplashFragment splashFragment);
}
