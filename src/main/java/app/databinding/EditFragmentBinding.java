/*
 * Binds the edit screen's layout and routes its five click targets into coroutines on the edit
 * view model. The constructor maps the views into slots, tags the root and requests a full rebind.
 * executeBindings then installs one ClickListener per target. Each listener carries a source id
 * that onClickAction switches on to pick the edit action it launches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.baseandroid.baselibrary.widgets.RippleImageView;
import com.baseandroid.baselibrary.widgets.RippleLinearLayout;
import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.edit.EditViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.edit.EditCancel;
import app.edit.EditCropStone;
import app.edit.EditFlip;
import app.edit.EditRotate;
import app.edit.EditRotateReverse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.edit.listener.ClickListener;

/**
 * Binding of layout fragment_edit: every view is found by its id. The back icon cancels, the
 * check crops (save, then search), and the three actions rotate left, flip and rotate right.
 */
public class EditFragmentBinding extends EditBaseBinding implements ClickListener.ClickHandler {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slots 1 to 14 are taken, and
     * the constructor casts each slot to its view type.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.crop_view, 1);
        sViewsWithIds.put(R.id.frame_from, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.ll_filter, 6);
        sViewsWithIds.put(R.id.ll_options, 7);
        sViewsWithIds.put(R.id.ll_theme, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.v_space, 13);
        sViewsWithIds.put(R.id.v_space_bottom, 14);
    }

    @NonNull
    public final AppCompatImageView backButton;
    /**
     * The numbers 1 to 5 come back as sourceId in onClickAction, so changing one here means
     * changing its case there.
     */
    public final View.OnClickListener cancelCallback = new ClickListener(this, 1);
    public final View.OnClickListener cropCallback = new ClickListener(this, 2);
    public final View.OnClickListener rotateLeftCallback = new ClickListener(this, 3);
    public final View.OnClickListener flipCallback = new ClickListener(this, 4);
    public final View.OnClickListener rotateRightCallback = new ClickListener(this, 5);
    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public EditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots because the highest slot index in sViewsWithIds is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private EditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CropImageView) bindings[1], (FrameLayout) bindings[2],
                (Guideline) bindings[3], (RippleImageView) bindings[4], (AppCompatImageView) bindings[5],
                (RippleLinearLayout) bindings[6], (RippleLinearLayout) bindings[7], (RippleLinearLayout) bindings[8],
                (ProgressBar) bindings[9], (RecyclerView) bindings[10], (HorizontalScrollView) bindings[11],
                (View) bindings[12], (View) bindings[13], (View) bindings[14]);
        // Slot 5 is also passed to the base class above; this field keeps the same view under the
        // name executeBindings uses.
        this.backButton = (AppCompatImageView) bindings[5];
        // Tagging the root with this binding lets it be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit 2,
            // the one executeBindings acts on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 7 is BR.viewModel; any other id is refused with false.
        if (7 == variableId) {
            setEditViewModel((EditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEditViewModel(@Nullable EditViewModel editViewModel) {
        this.editViewModel = editViewModel;
        synchronized (this) {
            // Bit 1 marks the view model as changed; executeBindings acts only on bit 2, since
            // onClickAction reads the field at click time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a variable set during binding
            // raises a new flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the view model at click time, so only a full rebind sets them.
        if ((dirtyFlags & 2L) != 0) {
            backButton.setOnClickListener(cancelCallback);
            rippleButton.setOnClickListener(cropCallback);
            actionRow1.setOnClickListener(rotateLeftCallback);
            actionRow2.setOnClickListener(flipCallback);
            actionRow3.setOnClickListener(rotateRightCallback);
        }
    }

    /** Runs the action for the clicked view in the view model's scope; without a view model, nothing. */
    @Override
    public final void onClickAction(int sourceId, View view) {
        // The local copy keeps the launched action on the model seen at click time, even if the
        // field is replaced later.
        EditViewModel viewModel = this.editViewModel;
        if (viewModel == null) {
            return;
        }
        // Launched in the view model's scope, so the action is cancelled when that view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    switch (sourceId) {
                        case 1:
                            return new EditCancel(viewModel).invoke(continuation);
                        case 2:
                            return new EditCropStone(viewModel).invoke(continuation);
                        case 3:
                            return new EditRotateReverse(viewModel).invoke(continuation);
                        case 4:
                            return new EditFlip(viewModel).invoke(continuation);
                        // Covers id 5 and any id not listed above.
                        default:
                            return new EditRotate(viewModel).invoke(continuation);
                    }
                });
    }
}
