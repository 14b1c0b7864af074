/*
 * Binds a no-result panel whose only dynamic part is a retry button; a click starts the take-photo
 * job in the view model's coroutine scope. setViewModel stores the view model, which is read at
 * click time. executeBindings only installs the click listener, and only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;
import com.baseandroid.baselibrary.widgets.RippleTextView;

import java.util.Objects;

import app.identify.coroutines.IdentifyTakePhotoJobKt;

import common.helper.binding.BindingHelpers;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;
import util.coroutines.Coroutines;

public class NoResultBindingImpl extends IdentifyHeaderBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These three views have no binding tag and are found by id at indices 2 to 4; index 0 is the
    // root and index 1 the retry button, both from tags.
    viewIdMap.put(R.id.iv_no_internet, 2);
    viewIdMap.put(R.id.tv_label_no_result, 3);
    viewIdMap.put(R.id.tv_content_no_result, 4);
  }

  @NonNull
  public final RippleTextView retryButton;

  @NonNull
  public final View.OnClickListener retryClickListener;

  /**
   * -1 sets every bit; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public NoResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private NoResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[4] is passed as the label argument and bindings[3] as the content argument, but the
    // parent stores neither text view.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[2], (TextView) bindings[4],
        (TextView) bindings[3]);
    this.ctlNoResult.setTag(null);
    this.retryButton = (RippleTextView) bindings[1];
    this.retryButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.retryClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Here 0x2 is the full-invalidate bit and 0x1 the view model bit.
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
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
      setViewModel((IdentifyViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IdentifyViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 is not tested in executeBindings, so setting the view model redraws nothing.
      this.mDirtyFlags = this.mDirtyFlags | 0x1L;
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
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // Example: a fresh binding has flags 0x2 and installs the listener; a later setViewModel alone
    // gives 0x1 and skips it.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setOnClick(this.retryButton, this.retryClickListener);
    }
  }

  /**
   * A null view model makes the click a no-op; otherwise the job is launched and the click returns
   * without waiting.
   */
  @Override
  public final void onClickAction(int sourceId, View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    IdentifyViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      Objects.requireNonNull(viewModel);
      Coroutines.launch(BindingHelpers.getViewModelScope(viewModel), null, null,
          (scope, continuation) -> IdentifyTakePhotoJobKt.IdentifyTakePhotoJob(viewModel, continuation), 3, null);
    }
  }
}
