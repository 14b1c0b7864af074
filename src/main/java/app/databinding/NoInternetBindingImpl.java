/*
 * Binds a message panel that switches between a no-internet and a timeout variant. The label,
 * content and retry-button texts all come from string resources, chosen by whether networkState
 * equals NO_INTERNET. The setters store a variable, set its dirty bit and request a rebind;
 * executeBindings then reads and clears the bits. A retry click starts the identify retry job in
 * the view model's coroutine scope, so the button does nothing until a view model is set.
 */
package app.databinding;

import android.content.res.Resources;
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

import app.identify.coroutines.IdentifyRetryJobKt;
import app.identify.coroutines.SearchState;

import common.helper.binding.BindingHelpers;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;
import util.coroutines.Coroutines;

public class NoInternetBindingImpl extends IdentifyBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The image has no binding tag, so it is found by id and placed at index 4 of the five-slot
    // array; indices 0 to 3 are filled from tags.
    viewIdMap.put(R.id.iv_no_internet, 4);
  }

  @NonNull
  public final RippleTextView retryButton;

  @NonNull
  public final View.OnClickListener retryClickListener;

  /**
   * All bits set at first; the constructor's invalidateAll replaces this with 0x4.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public NoInternetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private NoInternetBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    // bindings[2] becomes labelText and bindings[1] contentText, while the retry button at index 3
    // is kept by this class.
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.ctlInternet.setTag(null);
    this.retryButton = (RippleTextView) bindings[3];
    this.retryButton.setTag(null);
    this.labelText.setTag(null);
    this.contentText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.retryClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 installs the click listener and, through the 0x5 mask, also sets all three texts.
      mDirtyFlags = 0x4L;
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
    // Ids 6 and 7 go through the public setters, so the bit, notifyPropertyChanged and rebind
    // request match a direct call; other ids return false.
    if (6 == variableId) {
      setNetworkState((SearchState) variable);
    }
    else if (7 == variableId) {
      setViewModel((IdentifyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNetworkState(@Nullable SearchState networkState) {
    this.networkState = networkState;
    synchronized (this) {
      // Bit 0x1 marks the state, which drives every text in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable IdentifyViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 is not tested by executeBindings; the view model is read only when the retry
      // button is clicked.
      mDirtyFlags |= 0x2L;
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
    SearchState networkState = this.networkState;
    String retryText = null;
    String contentString;
    String labelString;

    // Any state other than NO_INTERNET, null included, selects the timeout strings. Example:
    // NO_INTERNET gives text_label_no_internet, text_content_no_internet and text_retry_internet;
    // null gives text_label_timeout, text_content_timeout and text_try_again.
    if ((dirtyFlags & 0x5L) != 0) {
      boolean networkStateNoInternet = networkState == SearchState.NO_INTERNET;
      if ((dirtyFlags & 0x5L) != 0) {
        if (networkStateNoInternet) {
          dirtyFlags |= 0x10L | 0x40L | 0x100L;
        } else {
          dirtyFlags |= 0x8L | 0x20L | 0x80L;
        }
      }
      labelString = this.contentText.getResources()
          .getString(networkStateNoInternet ? R.string.text_label_no_internet : R.string.text_label_timeout);
      contentString = this.labelText.getResources()
          .getString(networkStateNoInternet ? R.string.text_content_no_internet : R.string.text_content_timeout);
      Resources retryButtonResources;
      int retryTextId;
      if (networkStateNoInternet) {
        retryButtonResources = this.retryButton.getResources();
        retryTextId = R.string.text_retry_internet;
      } else {
        retryButtonResources = this.retryButton.getResources();
        retryTextId = R.string.text_try_again;
      }
      retryText = retryButtonResources.getString(retryTextId);
    } else {
      // Without bit 0x1 or 0x4 the strings stay null, but the 0x5 guard below then skips every
      // setText, so the shown texts are kept.
      labelString = null;
      contentString = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.setOnClick(this.retryButton, this.retryClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BindingHelpers.setText(this.retryButton, retryText);
      // labelText receives the text_content_* string and contentText the text_label_* string.
      BindingHelpers.setText(this.labelText, contentString);
      BindingHelpers.setText(this.contentText, labelString);
    }
  }

  /**
   * Does nothing when viewModel is null. Otherwise the retry job is launched without waiting, so
   * the click returns at once.
   */
  @Override
  public final void onClickAction(int sourceId , View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    IdentifyViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      Objects.requireNonNull(viewModel);
      Coroutines.launch(BindingHelpers.getViewModelScope(viewModel), null, null,
          (scope, continuation) -> IdentifyRetryJobKt.IdentifyRetryJob(viewModel, continuation), 3, null);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): networkState
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
