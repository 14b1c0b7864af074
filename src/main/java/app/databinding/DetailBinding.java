/*
 * Binds the detail screen: it maps eleven layout slots to views, gives the photo and back buttons
 * click listeners on the first bind, and turns their clicks into coroutine actions on the detail
 * view model. setViewModel stores the model and marks a dirty bit, and executeBindings takes and
 * clears the bits under the lock. Clicks read the model when they happen, so setting it later
 * needs no rebind, and a click with no model does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pribetix.develop.branetec.R;
import ui.edit.listener.ClickListener;
import app.detail.DetailNavigateToScan;
import app.detail.DetailOnBack;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModelKt;
import common.ui.BindingAdapters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class DetailBinding extends DetailBaseBinding implements ClickListener.ClickHandler {

    /**
     * Slots 3 to 10 are found by view id; slots 0 to 2 come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ctl_action_bar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.v_space_line, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.ll_image, 7);
        sViewsWithIds.put(R.id.tv_similar, 8);
        sViewsWithIds.put(R.id.rv_result, 9);
        sViewsWithIds.put(R.id.webview, 10);
    }
    // views
    public final com.baseandroid.baselibrary.widgets.RippleImageView backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * 0x1 marks a view model change and 0x2 a full rebind; the -1 start value is replaced with 0x2
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener mCallback27;
    public final android.view.View.OnClickListener mCallback26;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters: slot 3 goes to ctlActionBar, 1
        // to ripplePhoto, 7 to llImage, 6 to progressBar, 9 to rvResult, and so on. A view of
        // another type in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.baseandroid.baselibrary.widgets.RippleImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.webkit.WebView) bindings[10]
                );
        this.backButton = (com.baseandroid.baselibrary.widgets.RippleImageView) bindings[2];
        this.backButton.setTag(null);
        this.ripplePhoto.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find it from that view.
        root.setTag(R.id.dataBinding, this);
        // ripplePhoto's listener carries 1 and backButton's carries 2, the numbers onClickAction
        // switches on.
        this.mCallback27 = new ClickListener(this, 1);
        this.mCallback26 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Source 1 launches DetailNavigateToScan and source 2 launches DetailOnBack, each in the view
     * model's coroutine scope, which is cancelled when the view model is cleared. Other numbers
     * match no case.
     */
    @Override
    public final void onClickAction(int sourceId, android.view.View view) {
        com.pribetix.develop.branetec.ui.detail.DetailViewModel detailViewModel;
        switch (sourceId) {
            case 1: {
                detailViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (detailViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(detailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DetailNavigateToScan(detailViewModel).invoke(continuation));
                }
                break;
            }
            case 2: {
                detailViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                if (detailViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(detailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DetailOnBack(detailViewModel).invoke(continuation));
                }
                break;
            }
        }
    }
    /**
     * Only the full-rebind bit 0x2 sets listeners, so a view model change (0x1) on its own updates
     * no view. The flags are taken and cleared under the lock first, so a change made during the
     * pass waits for the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.ripplePhoto, this.mCallback27);
            BindingAdapters.setOnClick(this.backButton, this.mCallback26);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Assigns rather than ORs, so a pending 0x1 is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Accepts only id 7; any other id returns false. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.pribetix.develop.branetec.ui.detail.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1 and notifies property 7; clicks read viewModel directly, so the rebind has no view
     * to update.
     */
    @Override
    public void setViewModel(com.pribetix.develop.branetec.ui.detail.DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
