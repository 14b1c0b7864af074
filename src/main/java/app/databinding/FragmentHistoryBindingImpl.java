/*
 * Binds the history screen's layout. The constructor maps the inflated views into slots, tags the
 * root with this binding and marks everything dirty, and executeBindings later applies what is
 * pending. mDirtyFlags uses bit 1 for showEmpty, bit 2 for the view model and bit 4 for a full
 * invalidation. setShowEmpty and setViewModel set their bit and request a rebind. executeBindings
 * takes and clears the flags, recomputes visibilities when showEmpty or everything is dirty, and
 * installs click listeners only after a full invalidation. Clicks return through onClickAction
 * with a callback id and go to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.history.HistoryViewModel;
import com.baseandroid.baselibrary.widgets.AlphaTextView;
import com.baseandroid.baselibrary.widgets.RippleImageView;
import com.baseandroid.baselibrary.widgets.RippleTextView;

import app.ui.adapter.ViewClickAction;
import app.history.OnCloseSelectKt;
import app.history.OnDeleteClickedKt;
import app.history.OnSelectClickedKt;
import app.history.OnShareClickedKt;
import app.ui.click.ClickExtensionsKt;
import common.ui.BindingAdapters;
import androidx.lifecycle.ViewModelKt;
import app.ext.ImageExtKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.edit.listener.ClickListener;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots 10-19 of the bindings array; slots 0-9 hold views found
     * through their binding tags.
     */
    public static final SparseIntArray sViewIdMap;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final ConstraintLayout mboundView0;
    public final RippleTextView mboundView6;

    /**
     * Bit set guarded by this object's monitor. The constructor's invalidateAll replaces the
     * starting value with 4 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.ctl_action_bar, 10);
        sViewIdMap.put(R.id.v_space_line, 11);
        sViewIdMap.put(R.id.rv_history, 12);
        sViewIdMap.put(R.id.layout_empty, 13);
        sViewIdMap.put(R.id.guideline, 14);
        sViewIdMap.put(R.id.v_text_empty, 15);
        sViewIdMap.put(R.id.tv_content_empty, 16);
        sViewIdMap.put(R.id.layout_option, 17);
        sViewIdMap.put(R.id.ctl_navigation, 18);
        sViewIdMap.put(R.id.tv_history, 19);
    }

    public FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots, one more than the highest index (19) used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIdMap));
    }

    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[18], (Guideline) bindings[14], (RippleImageView) bindings[1], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[17], (RecyclerView) bindings[12], (TextView) bindings[16], (RippleTextView) bindings[8], (AlphaTextView) bindings[19], (AlphaTextView) bindings[9], (RippleTextView) bindings[4], (TextView) bindings[2], (RippleTextView) bindings[7], (TextView) bindings[3], (View) bindings[11], (View) bindings[15]);
        // Once the views are mapped, their binding tags are cleared.
        this.addButton.setTag((Object)null);
        this.backButton.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView6 = (RippleTextView) bindings[6];
        this.mboundView6.setTag((Object)null);
        this.emptyAction.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.optionButton.setTag((Object)null);
        this.emptyText.setTag((Object)null);
        this.clearButton.setTag((Object)null);
        this.historyTitle.setTag((Object)null);
        // Lets this binding be looked up again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Each ClickListener's number selects a case in onClickAction: 1 addButton, 2
        // optionButton, 3 mboundView6, 4 clearButton, 5 emptyAction, 6 titleText.
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback3 = new ClickListener(this, 3);
        // Sets bit 4, so the first pass installs the listeners and the image and computes the
        // visibilities.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so a setter running during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showEmpty = this.mShowEmpty;
        int historyTitleVisibility = 0;
        boolean showEmpty1 = false;
        int viewVisibility = 0;
        // Mask 5 covers bits 1 and 4: visibilities are recomputed when showEmpty changed or after
        // invalidateAll. A null showEmpty counts as false.
        if ((dirtyFlags & 5L) != 0L) {
            if (showEmpty != null) {
                showEmpty1 = showEmpty.booleanValue();
            } else {
                showEmpty1 = false;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (showEmpty1) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            // For example, showEmpty true makes historyTitle GONE and addButton and emptyText
            // VISIBLE; false or null gives the reverse.
            historyTitleVisibility = showEmpty1 ? View.GONE : View.VISIBLE;
            viewVisibility  = showEmpty1 ? View.VISIBLE : View.GONE;
        }
        // Only a full invalidation (bit 4) reaches this block, so setting showEmpty or the view
        // model alone never reattaches listeners or reloads the image.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setOnClick(this.addButton, this.mCallback1);
            ImageExtKt.loadImage(this.backButton, R.drawable.gif_no_data, 0, R.drawable.ic_result_error);
            BindingAdapters.setOnClick(this.mboundView6, this.mCallback3);
            // clearButton and emptyAction go through setDebouncedClickListener with 500L, wrapping
            // their callbacks in ViewClickAction; the other four views use plain setOnClick.
            ClickExtensionsKt.setDebouncedClickListener(this.emptyAction, 500L, new ViewClickAction(this.mCallback5, this.emptyAction));
            BindingAdapters.setOnClick(this.titleText, this.mCallback6);
            BindingAdapters.setOnClick(this.optionButton, this.mCallback2);
            ClickExtensionsKt.setDebouncedClickListener(this.clearButton, 500L, new ViewClickAction(this.mCallback4, this.clearButton));
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.addButton.setVisibility(viewVisibility );
            this.emptyText.setVisibility(viewVisibility );
            this.historyTitle.setVisibility(historyTitleVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so there is never a
        // change to react to.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bits 1 and 2. Bit 4 already refreshes
            // everything bit 1 would, and no view depends on bit 2.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 7 are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller that the variable does not belong to this layout.
        if (4 == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (7 == variableId) {
             setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowEmpty(Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Property callbacks are notified before the rebind is requested; the view update itself
        // happens in a later executeBindings pass.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setViewModel(HistoryViewModel ViewModel) {
        // No view update reads bit 2. The new model takes effect because onClickAction reads
        // mViewModel again on every click.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClickAction(int sourceId, View callbackArg_0) {
        HistoryViewModel viewModel ;
        // Each case reads mViewModel into a local and does nothing if it is null. Cases 1, 2, 4
        // and 5 launch a coroutine in the view model's viewModelScope with default start to call a
        // suspend function. Cases 3 and 6 both call onSearchNow directly on the calling thread.
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnCloseSelectKt.onCloseSelect(viewModel, continuation));
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnSelectClickedKt.onSelectClicked(viewModel, continuation));
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchNow();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnDeleteClickedKt.onDeleteClicked(viewModel, continuation));
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnShareClickedKt.onShareClicked(viewModel, continuation));
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchNow();
                }
                break;
            }
        }
    }
}
