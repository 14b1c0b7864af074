package app.camera;

import app.databinding.CameraBindingBase;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

/**
 * Sets the preview stream size from the camera view's width; while the width is still 0 it does
 * nothing and does not reschedule itself.
 */
public final class CameraPreviewRunnable implements Runnable {
    public final CameraFragment fragment;

    @Override
    public final void run() {
        CameraFragment fragment = this.fragment;
        // Preview size can only be chosen once the camera view has been laid out
        if (((CameraBindingBase) fragment.getViewBinding()).cameraView.getWidth() > 0) {
            ((CameraBindingBase) fragment.getViewBinding()).cameraView
                    .setPreviewStreamSize(d.e.a.d.a_2.d(d.e.a.d.a_2.I0(((CameraBindingBase) fragment.getViewBinding()).cameraView.getWidth()), new d.h.a.y.i_2()));
        }
    }

    public CameraPreviewRunnable(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
