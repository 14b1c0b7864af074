/*
 * Binds the album screen layout to an AlbumViewModel. The public constructor maps the layout's
 * views once into a slot array, passes most of them to AlbumBindingBase and keeps the back and
 * empty buttons itself. invalidateAll flags a full bind. executeBindings then loads the
 * empty-state image, sets two dimensions and attaches three ClickListener callbacks whose ids feed
 * onClickAction. Clicks read the view model only when they fire, so setViewModel just records it,
 * and a click before it is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.album.OnBackClickedCoroutineKt;
import app.album.OnShowListBucketCoroutineKt;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;
import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.album.AlbumViewModel;
import com.baseandroid.baselibrary.widgets.RippleImageView;
import com.baseandroid.baselibrary.widgets.RippleTextView;

public class AlbumBinding extends AlbumBindingBase implements ClickListener.ClickHandler {
    /**
     * Maps the R.id of each view to its slot, 7 to 12, in the mapped array; the casts in the
     * constructor depend on exactly these slot numbers and types.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RippleImageView backButton;
    public final View emptyButton;
    public final View.OnClickListener bucketClickCallback;
    public final View.OnClickListener emptyClickCallback;
    public final View.OnClickListener retryClickCallback;
    /**
     * Bit 1 means the view model changed and bit 2 means a full bind is due; it is read and
     * written under the object's lock.
     */
    public long mDirtyFlags;

    public AlbumBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout.
    private AlbumBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6 becomes galleryView and slot 9, the rv_gallery view, becomes rvGallery; if a
        // slot's cast does not match the layout, construction fails with ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (FrameLayout) bindings[7], (Guideline) bindings[11], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[12], (ContentLoadingProgressBar) bindings[8], (RecyclerView) bindings[6], (RecyclerView) bindings[9], (RippleTextView) bindings[3], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mainLayout.setTag(null);
        this.emptyImage.setTag(null);
        this.backButton = (RippleImageView) bindings[2];
        this.backButton.setTag(null);
        this.emptyButton = (View) bindings[5];
        this.emptyButton.setTag(null);
        this.galleryView.setTag(null);
        this.actionBarTitle.setTag(null);
        this.actionBarDivider.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets the data binding library
        // find this instance again from the view.
        view.setTag(R.id.dataBinding, this);
        // Ids route the clicks: 1 on the back button launches OnBackClickedCoroutine, 2 on the
        // title launches OnShowListBucketCoroutine, 3 on the empty button calls hideListBucket.
        this.emptyClickCallback = new ClickListener(this, 2);
        this.retryClickCallback = new ClickListener(this, 3);
        this.bucketClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so bit 1 from setViewModel alone reports pending work even
            // though executeBindings changes no view for it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending bit 1 is dropped; only bit 2 drives any
            // binding here.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 != variableId) {
            variableSet = false;
        } else {
            setViewModel((AlbumViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count passed
        // up is 0), so no field change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setViewModel that arrives
            // mid-bind sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            ImageExtKt.loadImage(this.emptyImage, R.drawable.gif_no_data, 0, R.drawable.ic_result_error);
            BindingAdapters.setOnClick(this.backButton, this.bucketClickCallback);
            this.emptyButton.setOnClickListener(this.retryClickCallback);
            RecyclerView galleryList = this.galleryView;
            BindingAdapters.setDimension(galleryList, galleryList.getResources().getDimension(R.dimen._25sdp));
            BindingAdapters.setOnClick(this.actionBarTitle, this.emptyClickCallback);
            View view = this.actionBarDivider;
            BindingAdapters.setDimension(view, view.getResources().getDimension(R.dimen.no_space));
        }
    }

    @Override
    public final void onClickAction(int i, View v) {
        AlbumViewModel viewModel;
        if (i == 1) {
            viewModel = this.viewModel;
            // The view model is read at click time in every branch; with none set the click is
            // dropped, and ids other than 1, 2 or 3 do nothing.
            if ((viewModel != null ? 1 : 0) != 0) {
                OnBackClickedCoroutineKt.onBackClicked(viewModel);
            }
        } else if (i == 2) {
            viewModel = this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                OnShowListBucketCoroutineKt.onShowListBucket(viewModel);
            }
        } else if (i == 3) {
            AlbumViewModel viewModel2 = this.viewModel;
            if ((viewModel2 != null ? 1 : 0) != 0) {
                viewModel = viewModel2;
                viewModel.hideListBucket();
            }
        }
    }

    static {
        sViewsWithIds.put(R.id.fl_action_bar, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.rv_gallery, 9);
        sViewsWithIds.put(R.id.ctl_empty, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.layout_bucket, 12);
    }
}
