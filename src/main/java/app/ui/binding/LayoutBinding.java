/*
 * Binding for a layout with a ConstraintLayout root and no bound views beyond it. It accepts two
 * variable ids, keeps only the listener, and executeBindings only clears the dirty bits.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.adapter.SimpleBindingAdapter;
import app.base.AbstractBase;

import com.pribetix.develop.branetec.R;

public class LayoutBinding extends BaseDataBinding {
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps one view; index 0 is the root ConstraintLayout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int index, Object variable) {
        switch (index) {
            // Ids 2 and 3 report true, meaning the variable was accepted; any other id returns
            // false so the caller knows it was not applied.
            case 2:
                @SuppressWarnings("unused")
                AbstractBase item = (AbstractBase) variable;
                return true;
            case 3:
                viewModel = (SimpleBindingAdapter.ItemListener) variable;
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks bindings as pending, so hasPendingBindings is true until executeBindings
            // resets dirtyFlags to 0.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
