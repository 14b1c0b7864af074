package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.base.adapter.SimpleBindingAdapter;
import app.base.AbstractBase;

import com.pribetix.develop.branetec.R;

public class LayoutBinding extends BaseDataBinding {
    /**
     * Starts nonzero, so g() reports pending changes until d() sets it to 0; h() sets 0x4, which
     * is also nonzero.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public LayoutBinding(c.k.c_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.k(bindingComponent, root, 1, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        h();
    }

    @Override
    public boolean n(int index, Object variable) {
        switch (index) {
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
    public void d() {
        // Runs under the same lock as g() and h(), so a reset cannot interleave with a check or a
        // reset to 0x4.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        m();
    }
}
