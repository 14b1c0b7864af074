/*
 * Contract through which a HiltEditFragment injects its EditFragment.
 */
package app.edit;

import com.pribetix.develop.branetec.ui.edit.EditFragment;

public interface EditFragmentInjector {
    public void inject(EditFragment f);
}
