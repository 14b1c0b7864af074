package app.identify.coroutines;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;

/**
 * Implemented by the component from generatedComponent(); injectIfNeeded casts to it.
 */
public interface IdentifyFragmentInjector {

  void inject(IdentifyFragment identifyFragment);
}
