/*
 * When run, sets the camera view's preview stream size to the largest available size no wider than
 * the view, provided the view already has a width.
 */
package app.camera;

import app.databinding.CameraBindingBase;

import com.otaliastudios.cameraview.size.SizeSelectors;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

public final class CameraPreviewRunnable implements Runnable {
    public final CameraFragment fragment;

    @Override
    public final void run() {
        CameraFragment fragment = this.fragment;
        // Preview size can only be chosen once the camera view has been laid out
        if (fragment.getBinding().cameraView.getWidth() > 0) {
            // The combined selectors keep only sizes whose width is at most the view's and prefer
            // the biggest of those; a 1080-wide view rules out a 1440-wide stream.
            fragment.getBinding().cameraView
                    .setPreviewStreamSize(SizeSelectors.and(SizeSelectors.maxWidth(fragment.getBinding().cameraView.getWidth()), SizeSelectors.biggest()));
        }
    }

    public CameraPreviewRunnable(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
