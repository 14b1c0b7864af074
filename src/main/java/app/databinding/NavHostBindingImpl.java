/*
 * Concrete binding for the nav host layout. The constructor maps two slots, tags the root with
 * this binding and marks it dirty. With no variables or expressions, executeBindings only clears
 * the dirty flag. setVariable accepts every id by returning true, and no field changes are
 * observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.pribetix.develop.branetec.R;

public class NavHostBindingImpl extends NavHostBinding {

    public static final SparseIntArray sViewIdMap;

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        sViewIdMap = new SparseIntArray();
        // Slot 1 is found by view id; slot 0, the root ConstraintLayout, is found through its
        // binding tag, which the constructor then clears.
        sViewIdMap.put(R.id.nav_host_fragment, 1);
    }

    public NavHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIdMap));
    }

    private NavHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
            // The value 1 only marks that a pass is pending; hasPendingBindings reports true until
            // executeBindings zeroes it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
}
