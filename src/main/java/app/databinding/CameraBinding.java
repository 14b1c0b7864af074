/*
 * Binds the camera screen layout: it finds the layout's views, wires five click listeners to
 * coroutine actions on the camera view model, and swaps one button's drawable according to a
 * Boolean flag. Each setter stores a variable, marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. A click reaches onClickAction with a number that picks the action to
 * launch, and does nothing while no view model is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribetix.develop.branetec.R;
import ui.edit.listener.ClickListener;
import app.camera.OnCaptureClickedAction;
import app.camera.OnFacingClickedAction;
import app.camera.OnFlashClickedAction;
import app.camera.OnGalleryClickedAction;
import app.camera.OnNavigateToHistoryAction;
import com.pribetix.develop.branetec.ui.camera.CameraViewModel;
import com.baseandroid.baselibrary.widgets.RippleImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModelKt;
import common.ui.BindingAdapters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class CameraBinding extends CameraBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps view ids to binding slots 7 to 9, for views found by id rather than by a binding tag in
     * the layout; mapBindings puts each such view into the slot given here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_view, 7);
        sViewsWithIds.put(R.id.ctl_navigation, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final RippleImageView rippleImage;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback18;
    /**
     * Pending work as bits: 0x1 flag changed, 0x2 view model changed, 0x4 full rebind, as in the
     * mapping further down. The -1 start value is replaced with 0x4 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public CameraBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array from the inflated root, and the private constructor
        // casts each slot to the type it expects. The slot numbers here, in sViewsWithIds and in
        // the layout must agree, or the casts throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.otaliastudios.cameraview.CameraView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.baseandroid.baselibrary.widgets.AlphaImageView) bindings[4]
                , (com.baseandroid.baselibrary.widgets.RippleImageView) bindings[6]
                , (com.baseandroid.baselibrary.widgets.RippleImageView) bindings[1]
                , (com.baseandroid.baselibrary.widgets.AlphaTextView) bindings[3]
                , (com.baseandroid.baselibrary.widgets.AlphaTextView) bindings[9]
                , (android.view.View) bindings[2]
                );
        // Clearing the tags removes the layout's binding markers once the views are held in
        // fields.
        this.flashButton.setTag(null);
        this.captureButton.setTag(null);
        this.switchButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rippleImage = (com.baseandroid.baselibrary.widgets.RippleImageView) bindings[5];
        this.rippleImage.setTag(null);
        this.captionText.setTag(null);
        this.overlayView.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find it again from that view.
        root.setTag(R.id.dataBinding, this);
        // Each listener carries the number that onClickAction switches on. Paired with views in
        // executeBindings, switchButton uses 1, captionText 2, flashButton 3, rippleImage 4 and
        // captureButton 5.
        this.mCallback20 = new ClickListener(this, 4);
        this.mCallback22 = new ClickListener(this, 5);
        this.mCallback19 = new ClickListener(this, 2);
        this.mCallback21 = new ClickListener(this, 3);
        this.mCallback18 = new ClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings sets the click listeners, the
        // dimension, the spacing and the flash drawable.
        invalidateAll();
    }

    /**
     * Reads viewModel at click time, so a model set after binding is still used. Each case
     * launches its action in the view model's coroutine scope, which the lifecycle library cancels
     * when the view model is cleared. With no view model the click is ignored, and unknown numbers
     * match no case.
     */
    @Override
    public final void onClickAction(int sourceId, android.view.View view) {
        com.pribetix.develop.branetec.ui.camera.CameraViewModel cameraViewModel;
        switch (sourceId) {
            case 1: {
                cameraViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (cameraViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Source 1 comes from switchButton; the action is built with the view model
                    // and its suspend invoke runs inside the launched coroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnFlashClickedAction(cameraViewModel).invoke(continuation));
                }
                break;
            }
            case 2: {
                cameraViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (cameraViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Source 2 comes from captionText.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnNavigateToHistoryAction(cameraViewModel).invoke(continuation));
                }
                break;
            }
            case 3: {
                cameraViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (cameraViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Source 3 comes from flashButton.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnGalleryClickedAction(cameraViewModel).invoke(continuation));
                }
                break;
            }
            case 4: {
                cameraViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (cameraViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Source 4 comes from rippleImage.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnFacingClickedAction(cameraViewModel).invoke(continuation));
                }
                break;
            }
            case 5: {
                cameraViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (cameraViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Source 5 comes from captureButton.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnCaptureClickedAction(cameraViewModel).invoke(continuation));
                }
                break;
            }
        }
    }
    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and cleared under the lock before any view is touched. A setter that runs
     * during the pass therefore marks work for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = mFlag;
        Drawable flagDrawable = null;

        // 0x5 covers both a flag change and a full rebind. Example: right after invalidateAll the
        // bits are 0x4, 0x4 & 0x5 is 4, and mFlag is still null, so the flash-off drawable is
        // chosen.
        if ((dirtyFlags & 0x5L) != 0) {
            // a missing flag counts as off
            boolean flagOn = false;
            if (flag != null) {
                flagOn = flag;
            }
            if (flagOn) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            // The drawable is resolved with the button's own context, so it takes that view's
            // theme.
            Context context = this.switchButton.getContext();
            // read flag ? @drawable/ic_flash_on : @drawable/ic_flash_off
            flagDrawable = AppCompatResources.getDrawable(context, flagOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
        }
        // Listeners, the dimension and the spacing are applied only on a full rebind; setFlag sets
        // only 0x1 and leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.flashButton, this.mCallback21);
            BindingAdapters.setOnClick(this.captureButton, this.mCallback22);
            BindingAdapters.setOnClick(this.switchButton, this.mCallback18);
            BindingAdapters.setDimension(this.switchButton, this.switchButton.getResources().getDimension(R.dimen._1sdp));
            BindingAdapters.setOnClick(this.rippleImage, this.mCallback20);
            BindingAdapters.setOnClick(this.captionText, this.mCallback19);
            BindingAdapters.applyTopSpacing(this.overlayView, this.overlayView.getResources().getDimension(R.dimen.no_space));
        }
        // Only switchButton's image depends on the flag, and it gets the drawable worked out
        // above.
        if ((dirtyFlags & 0x5L) != 0) {
            this.switchButton.setImageDrawable(flagDrawable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): flag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): flag ? @drawable/ic_flash_on : @drawable/ic_flash_off
        flag 4 (0x10L): flag ? @drawable/ic_flash_on : @drawable/ic_flash_off
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped; the full pass still
                // reads mFlag because 0x4 passes the 0x5 test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Id 1 goes to setFlag and id 7 to setCameraViewModel; any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setCameraViewModel((com.pribetix.develop.branetec.ui.camera.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1 and notifies property 1, so the next pass redraws switchButton; a null flag shows
     * the flash-off drawable.
     */
    @Override
    public void setFlag(java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Marks 0x2, which no branch of executeBindings tests: the click handlers read viewModel when
     * clicked, so no bound view has to change.
     */
    @Override
    public void setCameraViewModel(com.pribetix.develop.branetec.ui.camera.CameraViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
