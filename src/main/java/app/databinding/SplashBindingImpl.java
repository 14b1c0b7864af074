/*
 * Binds the splash screen's skip button. On a full invalidate it installs the click listener and
 * applies a resource dimension, and a click calls onSkip on the view model. setViewModel stores
 * the view model, which is read only at click time. The video view is mapped by id and handed to
 * the parent with no binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.splash.SplashViewModel;
import com.baseandroid.baselibrary.widgets.RippleTextView;

import common.helper.binding.BindingHelpers;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;

public class SplashBindingImpl extends SplashFragmentBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The video view is found by id at index 2; the root at 0 and the skip button at 1 come from
    // tags.
    viewIdMap.put(R.id.video_view, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View.OnClickListener clickCallback;

  /**
   * All bits set at first; the constructor's invalidateAll replaces this with 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private SplashBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
    // bindings[1] becomes skipButton in the parent, which is why its tag can be cleared right
    // after super returns.
    super(bindingComponent, root, 0
            , (RippleTextView) bindings[1]
            , (VideoView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.skipButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidate bit; 0x1 is the view model bit, which setViewModel sets but
      // executeBindings does not test.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only id 7 is handled; any other id returns false.
    if (7 == variableId) {
      setViewModel((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SplashViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs only on a full invalidate. getDimension returns the resource value converted to pixels
    // for the current display metrics.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setOnClick(this.skipButton, this.clickCallback);
      BindingAdapters.setDimension(this.skipButton, this.skipButton.getResources().getDimension(R.dimen._20sdp));
    }
  }

  /**
   * With no view model the click does nothing; otherwise onSkip runs directly inside the click
   * callback.
   */
  @Override
  public final void onClickAction(int sourceId , View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SplashViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onSkip();
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
