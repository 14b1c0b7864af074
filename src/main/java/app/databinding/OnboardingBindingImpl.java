/*
 * Binds a layout with no variables or expressions: it only maps the root layout and two image
 * views and exposes them. executeBindings just clears the dirty bits, so hasPendingBindings turns
 * false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;

public class OnboardingBindingImpl extends ImagePairBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Both images are found by id at indices 1 and 2 of the three-slot array; the root at index 0
    // comes from its tag.
    viewIdMap.put(R.id.tryForFree, 1);
    viewIdMap.put(R.id.watchAVideo, 2);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag, marking a full invalidate.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything, so a caller is never told that a
    // variable is unknown.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so clearing the bits is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
