/*
 * Binds a delete-confirmation layout to a DeleteViewModel. It sets the title text from the view
 * model's selection state, and it routes the cancel and confirm buttons through ClickListener
 * instances back into onClickAction. setViewModel and invalidateAll record changes as bits in
 * dirtyFlags and then call requestRebind. executeBindings later takes and clears those bits under
 * the object lock, and it updates only the views the bits cover. A click launches OnCancelAction
 * or OnDeleteAction as a coroutine in the view model's scope.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.delete.DeleteViewModel;
import com.baseandroid.baselibrary.widgets.AlphaTextView;

import ui.edit.listener.ClickListener;
import app.delete.OnCancelAction;
import app.delete.OnDeleteAction;
import androidx.lifecycle.ViewModelKt;
import common.ui.BindingAdapters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class DeleteConfirmBinding extends DeleteDialogBinding implements ClickListener.ClickHandler {

    /**
     * Maps the label view's id to index 4, so mapBindings places that view in slot 4 of the
     * bindings array; the constructor hands that slot to the superclass as the label view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_delete, 4);
    }

    /**
     * Created with source id 1, so a click here takes the cancel branch of onClickAction.
     */
    public final View.OnClickListener mCallbackCancel;
    /**
     * Created with source id 2, so a click here takes the confirm branch of onClickAction.
     */
    public final View.OnClickListener mCallbackConfirm;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 means viewModel changed and bit 2 means a full rebind; the constructor's invalidateAll
     * replaces this starting value with 2.
     */
    public long dirtyFlags = -1L;

    public DeleteConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the tagged views and slot 4 comes from sViewsWithIds, so the array
        // needs 5 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeleteConfirmBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange simply returns false.
        super(
            bindingComponent, root, 0, (TextView) bindings[1], (AlphaTextView) bindings[2],
            (AlphaTextView) bindings[3], (TextView) bindings[4]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);

        // Stores this binding on the root view so DataBindingUtil can later look it up from that
        // view.
        root.setTag(R.id.dataBinding, this);

        mCallbackCancel = new ClickListener(this, 1);
        mCallbackConfirm = new ClickListener(this, 2);

        // Sets the full-rebind bit, so the first executeBindings fills the title and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public final void onClickAction(int sourceId, View view) {
        switch (sourceId) {
            case 2:
                // The field is copied into a local so the null check and the launch see the same
                // object; with no view model set, the click does nothing.
                final DeleteViewModel viewModel = this.viewModel;

                if (viewModel != null)
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new OnDeleteAction(viewModel).invoke(continuation));

                break;
            case 1:
                // Same pattern as the confirm branch, but it runs OnCancelAction instead.
                final DeleteViewModel viewModelValue = this.viewModel;

                if (viewModelValue != null)
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelValue), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new OnCancelAction(viewModelValue).invoke(continuation));

                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the bits and zeroes them in one locked step, so a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DeleteViewModel viewModel = this.viewModel;

        // Mask 3 means viewModel changed (bit 1) or a full rebind (bit 2).
        // Without a view model the title waits for setViewModel, which sets bit 1.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            final TextView textView = this.titleView;
            String string;

            // Example: allSelected false and historySize 3 uses text_content_delete_items
            // formatted with 3; historySize 1 or 0 uses text_content_delete_item; allSelected true
            // ignores the size.
            if (viewModel.allSelected) {
                final String allText = textView.getContext().getString(R.string.text_content_delete_all);

                string = allText;
            }
            else {

                if (viewModel.historySize > 1) {
                    final String deleteItems = textView.getContext().getString(R.string.text_content_delete_items, viewModel.historySize);

                    string = deleteItems;
                }
                else {
                    final String result = textView.getContext().getString(R.string.text_content_delete_item, viewModel.historySize);

                    string = result;
                }
            }

            textView.setText(string);
        }
        // The listeners never change, so they are attached only on a full rebind (bit 2) and not
        // when only the view model changes.
        if ((dirtyFlags & 2L) != 0) {
            BindingAdapters.setOnClick(this.cancelButton, this.mCallbackCancel);
            BindingAdapters.setOnClick(this.confirmButton, this.mCallbackConfirm);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including one set after the last executeBindings, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2 alone; bit 2 also passes the title's mask of 3,
            // so a full rebind refreshes the title as well.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only variable id 7 is handled; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (7 == variableId) {
            setViewModel((DeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeleteViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 1 passes the mask of 3 but not the mask of 2, so the next pass rebuilds the
            // title and leaves the listeners alone.
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(7);

        requestRebind();
    }
}
