/*
 * Clears the loading flag of a CameraFragment's camera view model each time it is run.
 */
package app.camera;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

public final class CameraResetRunnable implements Runnable {
    public final CameraFragment fragment;

    @Override
    public final void run() {
        CameraFragment fragment = this.fragment;
        // The view model is looked up when the runnable runs, not when it is constructed.
        fragment.getCameraViewModel().setLoading(false);
    }

    public CameraResetRunnable(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
