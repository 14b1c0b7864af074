/*
 * Binds the wiki screen's two buttons: the retry button launches a load job and the refresh button
 * a refresh job, both in the view model's coroutine scope. Each button gets its own listener with
 * a distinct source id, and onClickAction switches on that id. executeBindings installs both
 * listeners only on a full invalidate. Setting the view model marks a bit no binding reads, since
 * the view model is looked up at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;
import com.baseandroid.baselibrary.widgets.RippleImageView;

import java.util.Objects;

import app.hilt.fragment.LoadWikiJob;
import app.hilt.fragment.RefreshWikiJob;

import common.helper.binding.BindingHelpers;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;
import util.coroutines.Coroutines;

public class WikiBindingImpl extends WikiBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These four views are found by id at indices 3 to 6; the root, retry button and refresh
    // button at 0 to 2 come from tags.
    viewIdMap.put(R.id.ctl_action_bar, 3);
    viewIdMap.put(R.id.v_space_line, 4);
    viewIdMap.put(R.id.progress_bar, 5);
    viewIdMap.put(R.id.web_view, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RippleImageView refreshButton;

  @NonNull
  public final View.OnClickListener refreshClickListener;

  @NonNull
  public final View.OnClickListener loadClickListener;

  /**
   * ~0L sets every bit; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = ~0L;

  public WikiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private WikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes the parent's retryButton; the action bar at 3 and the divider at 4 are
    // passed but not kept.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3],
        (RippleImageView) bindings[1],
        (ContentLoadingProgressBar) bindings[5], (View) bindings[4],
        (WebView) bindings[6]);
    this.retryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshButton = (RippleImageView) bindings[2];
    this.refreshButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Ids 2 and 1 match the refresh and load cases in onClickAction.
    this.refreshClickListener = new ClickListener(this, 2);
    this.loadClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidate bit; 0x1, set by setViewModel, is not tested in
      // executeBindings.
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
      setViewModel((WikiViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WikiViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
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
    // Example: a fresh binding has flags 0x2, so the first pass sets both listeners; a later
    // setViewModel alone gives 0x1 and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setOnClick(this.retryButton, this.loadClickListener);
      BindingAdapters.setOnClick(this.refreshButton, this.refreshClickListener);
    }
  }

  @Override
  public final void onClickAction(int sourceId, View callbackArg_0) {
    // Any source id other than 1 or 2 falls through both cases and does nothing.
    switch (sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        WikiViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model starts no job; otherwise the load job is launched and the click
        // returns without waiting.
        if (viewModelJavaLangObjectNull) {
          Objects.requireNonNull(viewModel);
          Coroutines.launch(BindingHelpers.getViewModelScope(viewModel), null, null,
              new LoadWikiJob(viewModel, null), 3, null);
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        WikiViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Same null rule as the load case, but this starts the refresh job.
        if (viewModelJavaLangObjectNull) {
          Objects.requireNonNull(viewModel);
          Coroutines.launch(BindingHelpers.getViewModelScope(viewModel), null, null,
              new RefreshWikiJob(viewModel, null), 3, null);
        }
        break;
      }
    }
  }
}
