/*
 * Binding base for a wiki page screen. It exposes a retry button, a progress bar and a web view,
 * plus a bindable view model set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;
import com.baseandroid.baselibrary.widgets.RippleImageView;

public abstract class WikiBinding extends ViewDataBinding {
  @NonNull
  public final RippleImageView retryButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @Bindable
  public WikiViewModel viewModel;

  /**
   * The action bar layout and the divider view are accepted but not stored.
   */
  public WikiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlActionBar, RippleImageView retryButton, ContentLoadingProgressBar progressBar,
      View istLine, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WikiViewModel viewModel);
}
