/*
 * Binds one image cell to a UrlPhotoModel and an ItemResultListener held in ItemBindingBase.
 * executeBindings loads the model's url into itemImage: through loadRoundedImage for http
 * addresses, as a parsed Uri otherwise, and as an error drawable when there is no url. A click on
 * itemLayout hands the current item to the listener's onSuccess.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.callback.ItemResultListener;
import app.data.model.UrlPhotoModel;
import ui.edit.listener.ClickListener;
import com.pribetix.develop.branetec.R;

import java.util.Locale;

import app.ext.ImageExtKt;
import common.ui.BindingAdapters;

public class ImageItemBinding extends ItemBindingBase implements ClickListener.ClickHandler {
    public final AppCompatImageView itemImage;
    public final ConstraintLayout itemLayout;
    public final View.OnClickListener itemClickCallback;
    /**
     * Bit 1 is the item, bit 2 the listener and bit 4 a full bind; the listener bit changes no
     * views because clicks read the listener later.
     */
    public long mDirtyFlags;

    public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // Takes the views mapped once from the layout.
    private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemImage = (AppCompatImageView) bindings[1];
        this.itemImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.itemClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            this.item = (UrlPhotoModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (3 != variableId) {
            return false;
        } else {
            this.listener = (ItemResultListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }

    @Override
    public void executeBindings() {
        String bindItemUrl = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UrlPhotoModel item = this.item;
        // The url is read only when the item or a full bind is flagged and the item is non-null;
        // otherwise bindItemUrl stays null.
        if (!((dirtyFlags & 5) == 0 || item == null)) {
            bindItemUrl = item.url;
        }
        if ((4 & dirtyFlags) != 0) {
            BindingAdapters.setOnClick(this.itemLayout, this.itemClickCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            AppCompatImageView imageView = this.itemImage;
            int imageSize = (int) imageView.getContext().getResources().getDimension(R.dimen._2sdp);
            // A null item or url shows the error drawable; returning here skips only the url
            // branches below.
            if (!(bindItemUrl != null)) {
                ImageExtKt.loadImage(imageView, R.drawable.ic_result_error);
                return;
            }
            String lowerCase = bindItemUrl.toLowerCase(Locale.ROOT);
            // "https" also starts with "http", so both web schemes take the rounded path; anything
            // else, such as a content or file address, is parsed as a Uri.
            if (lowerCase.startsWith("http")) {
                ImageExtKt.loadRoundedImage(imageView, bindItemUrl, imageSize, 0, R.drawable.ic_result_error);
            } else {
                ImageExtKt.loadImage(imageView, Uri.parse(bindItemUrl), 0, R.drawable.ic_result_error);
            }
        }
    }

    @Override
    public final void onClickAction(int i, View v) {
        // The click id is ignored because only one callback exists; whenever a listener is set,
        // the item, possibly null, goes to onSuccess.
        UrlPhotoModel item = this.item;
        ItemResultListener listener = this.listener;
        if ((listener != null ? 1 : 0) != 0) {
            listener.onSuccess(item);
        }
    }
}
