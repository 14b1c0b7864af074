/*
 * Binds the preview screen to a PreviewViewModel. The view pager and page text are mapped by id
 * and passed to PreviewPagerBinding, while the root and pageIndicator are kept here. A full bind
 * attaches one ClickListener to pageIndicator, and each click then launches PreviewDismissJob in
 * the view model's coroutine scope.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import ui.edit.listener.ClickListener;
import app.preview.PreviewDismissJobKt;
import common.ui.BindingAdapters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.preview.PreviewViewModel;

public class PreviewBinding extends PreviewPagerBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout root;
    public final View pageIndicator;
    public final View.OnClickListener pageChangeCallback;
    /**
     * Bit 1 is the view model and bit 2 a full bind; only bit 2 changes a view.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tv_page, 3);
    }

    public PreviewBinding(DataBindingComponent bindingComponent, View view) {
        // 4 is the slot count; sViewsWithIds fills slots 2 and 3 by view id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout.
    private PreviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is the tv_page TextView and slot 2 the view_pager ViewPager2, matching the static
        // id map.
        super(bindingComponent, view, 0, (TextView) bindings[3], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.pageIndicator = (View) bindings[1];
        this.pageIndicator.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.pageChangeCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 != variableId) {
            variableSet = false;
        } else {
            setViewModel((PreviewViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PreviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Attached once per invalidateAll; the click reads the view model when it fires, so
        // setViewModel needs no rebind of its own.
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.setOnClick(this.pageIndicator, this.pageChangeCallback);
        }
    }

    @Override
    public final void onClickAction(int i, View v) {
        // With no view model the click is dropped; the click id is ignored because only one
        // callback exists.
        PreviewViewModel viewModel = this.viewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            // viewModelScope ties the job to the view model, so clearing the view model cancels
            // it; each click starts a new coroutine, so repeated taps run PreviewDismissJob more
            // than once.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PreviewDismissJobKt.PreviewDismissJob(viewModel, continuation));
        }
    }
}
