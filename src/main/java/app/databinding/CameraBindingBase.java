/*
 * Holds the camera screen's views, a CameraViewModel and a Boolean flag for a binding subclass,
 * which must supply setCameraViewModel and setFlag; the getter reads the stored model directly.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.camera.CameraViewModel;
import com.baseandroid.baselibrary.widgets.AlphaImageView;
import com.baseandroid.baselibrary.widgets.AlphaTextView;
import com.baseandroid.baselibrary.widgets.RippleImageView;
import com.otaliastudios.cameraview.CameraView;

public abstract class CameraBindingBase extends ViewDataBinding {
    public final RippleImageView captureButton;
    public final AlphaTextView captionText;
    public final AlphaImageView flashButton;
    public final View overlayView;
    public final RippleImageView switchButton;
    public final CameraView cameraView;
    public CameraViewModel viewModel;
    /**
     * A boxed Boolean, so it starts as null and null stays a possible value.
     */
    public Boolean mFlag;

    /**
     * captureLabel is stored as captionText; the camera, flash, capture, switch and overlay views
     * keep their names.
     */
    public CameraBindingBase(Object bindingComponent, View root, int localFieldCount, CameraView cameraView, ConstraintLayout mainLayout, AlphaImageView flashButton, RippleImageView captureButton, RippleImageView switchButton, AlphaTextView captureLabel, AlphaTextView secondaryLabel, View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.cameraView = cameraView;
        this.flashButton = flashButton;
        this.captureButton = captureButton;
        this.switchButton = switchButton;
        this.captionText = captureLabel;
        this.overlayView = overlayView;
    }

    public abstract void setCameraViewModel(CameraViewModel viewModel);

    /**
     * Returns null until a model is assigned.
     */
    public CameraViewModel getCameraViewModel() {
        return viewModel;
    }

    public abstract void setFlag(Boolean flag);
}
