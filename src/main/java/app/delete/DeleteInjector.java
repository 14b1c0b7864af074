/*
 * Injection entry point for DeleteDialog, called from DeleteFragmentBase.inject.
 */
package app.delete;

import com.pribetix.develop.branetec.ui.delete.DeleteDialog;

public interface DeleteInjector {
    void inject(DeleteDialog dialog);
}
