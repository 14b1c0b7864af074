/*
 * Concrete binding for the subscription popup. Seven views found by id fill slots 1-7 and the root
 * fills slot 0. The constructor hands the seven views by position to PolicyBindingBase, tags the
 * root with this binding and marks itself dirty. With no variables or expressions, executeBindings
 * only clears the flag and setVariable returns true for any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;

public class PolicyBindingImpl extends PolicyBindingBase {

    public static final SparseIntArray sViewIdMap;

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // These slot numbers must agree with the indexes in the super call below. Changing one
        // without the other hands a view to the wrong cast and fails with ClassCastException.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.bgSub, 1);
        sViewIdMap.put(R.id.videoView, 2);
        sViewIdMap.put(R.id.buttonContinue1, 3);
        sViewIdMap.put(R.id.bgSub2, 4);
        sViewIdMap.put(R.id.buttonContinue2, 5);
        sViewIdMap.put(R.id.icClose, 6);
        sViewIdMap.put(R.id.policyContent, 7);
    }

    public PolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    private PolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the base class, bgSub (slot 1) becomes introLayout, bgSub2 (slot 4) becomes
        // subscribeLayout, buttonContinue1 and buttonContinue2 become introPurchaseButton and
        // purchaseButton, and icClose becomes closeButton.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (VideoView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until the first
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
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
