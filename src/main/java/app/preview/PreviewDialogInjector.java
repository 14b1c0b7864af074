/*
 * Contract through which a HiltPreviewDialog injects its PreviewDialog.
 */
package app.preview;

import com.pribetix.develop.branetec.ui.preview.PreviewDialog;

public interface PreviewDialogInjector {
    public void inject(PreviewDialog f);
}
