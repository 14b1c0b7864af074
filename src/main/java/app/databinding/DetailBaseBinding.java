/*
 * Holds the views and the view model variable shared by the detail screen bindings. The
 * constructor receives ten layout views by position and keeps five of them in fields, some under
 * new names: llImage becomes imageContainer, rvResult resultList and webview webView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    // views
    public final com.baseandroid.baselibrary.widgets.RippleImageView ripplePhoto;
    public final android.widget.LinearLayout imageContainer;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final android.webkit.WebView webView;
    // variables
    public com.pribetix.develop.branetec.ui.detail.DetailViewModel viewModel;

    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ctlActionBar
        , com.baseandroid.baselibrary.widgets.RippleImageView ripplePhoto
        , android.widget.LinearLayout llImage
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rvResult
        , android.widget.TextView tvSimilar
        , android.widget.TextView tvTitle
        , android.view.View vSpaceLine
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ripplePhoto = ripplePhoto;
        this.imageContainer = llImage;
        this.progressBar = progressBar;
        this.resultList = rvResult;
        this.webView = webview;
    }
    /**
     * The concrete binding stores the detail view model here so its click handlers can use it.
     */
    public abstract void setViewModel(com.pribetix.develop.branetec.ui.detail.DetailViewModel ViewModel);

}
