/*
 * Binds a text row to a StoneModel and shows item.label in labelView. setVariable with id 2 stores
 * the item, sets bit 1 and requests a rebind; id 3 only stores the handler. executeBindings clears
 * the bits under the lock and writes the label when bit 1 or the full-rebind bit 4 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pribetix.develop.branetec.R;

import app.data.model.StoneModel;
import app.ui.adapter.HistoryAdapter;

public class ItemTextBinding extends SelectableItemBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelView;

    /**
     * Bit 1 means item changed and bit 4 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root and the label are both tagged, so the bindings array has 2 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemTextBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Stays null without an item, so setText clears the label instead of keeping the previous
        // row's text.
        String label = null;

        final StoneModel item = this.item;

        // Mask 5 lets either an item change (1) or a full rebind (4) refresh the label.
        if ((dirtyFlags & 5L) != 0) {
            if (item != null) {
                // read item.label
                label = item.label;
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (2 == variableId) {
            this.item = (StoneModel) variable;

            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            // Setting the handler marks nothing dirty and requests no rebind, because no view in
            // this binding shows it.
            this.handler = (HistoryAdapter.HistoryItemListener) variable;
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 passes mask 5, so a full rebind also rewrites the label.
            dirtyFlags = 4L;
        }

        requestRebind();
    }
}
