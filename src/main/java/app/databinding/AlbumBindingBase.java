/*
 * Holds the album screen's views and its AlbumViewModel for a concrete binding such as
 * AlbumBinding, which passes the views in through the constructor and supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.ui.album.AlbumViewModel;
import com.baseandroid.baselibrary.widgets.RippleTextView;

public abstract class AlbumBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutBucket;
    public final View actionBarDivider;
    public final AppCompatImageView emptyImage;
    /**
     * Not final: only a subclass's setViewModel assigns it, and click handling reads it later, so
     * it stays null until then.
     */
    public AlbumViewModel viewModel;
    public final ConstraintLayout ctlEmpty;
    public final ConstraintLayout mainLayout;
    public final RecyclerView galleryView;
    public final RecyclerView rvGallery;
    public final ContentLoadingProgressBar progressBar;
    public final RippleTextView actionBarTitle;

    /**
     * Parameter and field names do not line up: emptyLayout goes to ctlEmpty, bucketLayout to
     * layoutBucket, galleryList to galleryView and galleryView to rvGallery.
     */
    public AlbumBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout mainLayout, ConstraintLayout emptyLayout, FrameLayout actionBarLayout, Guideline guideline, AppCompatImageView emptyImage, ConstraintLayout bucketLayout, ContentLoadingProgressBar progressBar, RecyclerView galleryList, RecyclerView galleryView, RippleTextView actionBarTitle, View actionBarDivider) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; AlbumBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.mainLayout = mainLayout;
        this.ctlEmpty = emptyLayout;
        this.emptyImage = emptyImage;
        this.layoutBucket = bucketLayout;
        this.progressBar = progressBar;
        this.galleryView = galleryList;
        this.rvGallery = galleryView;
        this.actionBarTitle = actionBarTitle;
        this.actionBarDivider = actionBarDivider;
    }

    public abstract void setViewModel(AlbumViewModel viewModel);
}
