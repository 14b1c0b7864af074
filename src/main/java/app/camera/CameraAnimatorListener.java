/*
 * Opens the camera view of a CameraFragment when an animation it listens to finishes, behaving the
 * same as CameraAnimationListener.
 */
package app.camera;

import android.animation.Animator;

import androidx.annotation.Nullable;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

public final class CameraAnimatorListener implements Animator.AnimatorListener {
    public final CameraFragment fragment;

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        // Unlike CameraOpenLambda, no isOpened check is made, so open is called on every end of
        // the animation.
        this.fragment.getBinding().cameraView.open();
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
    }

    public CameraAnimatorListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
