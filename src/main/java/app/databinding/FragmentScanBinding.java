/*
 * Abstract binding for the scan screen. It holds final references to two frames, the flash,
 * gallery and capture buttons, a preview view and four nested bindings, plus three bindable
 * variables: mStoneData, mStoneAdapter and mIdentifyViewModel. A subclass implements the
 * variables' setters, and the getters return the stored values. Fields are filled by parameter
 * position, and some names differ from their arguments; guideTop1 holds the IdentifyBinding passed
 * as guideTop, not the Guideline parameter of that name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.data.model.ResultModel;
import app.identify.coroutines.SearchState;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;
import com.baseandroid.baselibrary.widgets.AlphaImageView;

public abstract class FragmentScanBinding extends ViewDataBinding {

    public final FrameLayout cameraFrame;
    public final View previewView;
    public final AlphaImageView flashButton;
    public final AppCompatImageView captureButton;
    public final ScanFragmentBinding repoHolder;
    public final AlphaImageView galleryButton;
    public final ScanVideoBinding overlayHolder;
    public final FrameLayout resultFrame;
    public final IdentifyHeaderBinding daoHolder;

    public ResultModel mStoneData;
    public SearchState mStoneAdapter;
    public IdentifyViewModel mIdentifyViewModel;
    public final IdentifyBinding guideTop1;

    /**
     * The subclass must pass arguments in exactly this order, because each nested binding and view
     * is taken by position.
     */
    public FragmentScanBinding(Object _bindingComponent, View root, int binding
        , IdentifyBinding guideTop, IdentifyHeaderBinding daoHolder, ScanFragmentBinding repoHolder
        , ScanVideoBinding overlayHolder, FrameLayout cameraFrame, FrameLayout resultFrame
        , FrameLayout button, Guideline guideTop1, AlphaImageView flashButton
        , AlphaImageView galleryButton, AppCompatImageView captureButton, View previewView) {
        super(_bindingComponent, root, binding);
        this.guideTop1 = guideTop;
        this.daoHolder = daoHolder;
        this.repoHolder = repoHolder;
        this.overlayHolder = overlayHolder;
        this.cameraFrame = cameraFrame;
        this.resultFrame = resultFrame;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
        this.captureButton = captureButton;
        // previewView is typed as a plain View, so code that needs a specific view type must cast
        // it.
        this.previewView = previewView;
    }

    public abstract void setStoneData(ResultModel stoneData);
    public abstract void setStoneAdapter(SearchState stoneAdapter);
    public abstract void setIdentifyViewModel(IdentifyViewModel identifyViewModel);

    public ResultModel getStoneData() {
        return mStoneData;
    }

    public SearchState getStoneAdapter() {
        return mStoneAdapter;
    }

    public IdentifyViewModel getIdentifyViewModel() {
        return mIdentifyViewModel;
    }
}
