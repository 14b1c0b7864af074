/*
 * Injection entry point for DetailFragment, called from DetailFragmentBase.inject.
 */
package app.detail;

import com.pribetix.develop.branetec.ui.detail.DetailFragment;

public interface DetailInjector {
    void inject(DetailFragment fragment);
}
