/*
 * Binds an image list item to a UriModel, with a remove button. setVariable stores item (id 2) or
 * actions (id 3), sets a dirty bit and requests a rebind. executeBindings loads item.uri into the
 * image view when the item changed or on a full rebind, and it attaches the click listeners only
 * on a full rebind. Clicks on the image and on the remove button reach onClickAction with ids 1
 * and 2, and onClickAction passes the current item to the AdEventListener.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.baseandroid.baselibrary.widgets.RippleImageView;

import ads.callback.AdEventListener;
import app.data.model.UriModel;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;

public class ImageActionBinding extends ListItemBinding implements ClickListener.ClickHandler {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RippleImageView removeButton;

    /**
     * Source id 2: the remove button's click becomes onAdShown.
     */
    public final View.OnClickListener mCallbackRemove;
    /**
     * Source id 1: the image's click becomes onAdClosed.
     */
    public final View.OnClickListener mCallbackSelect;
    /**
     * Bit 1 means item changed, bit 2 means actions changed, and bit 4 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public ImageActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // All three views are tagged, so no id map is needed and the array has 3 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageActionBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);

        this.removeButton = (RippleImageView) bindings[2];
        this.removeButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        mCallbackRemove = new ClickListener(this, 2);
        mCallbackSelect = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the bits under the lock, so a setter that runs meanwhile keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Stays null when there is no item, so loadImage is called with null rather than being
        // skipped.
        Uri item = null;

        final UriModel itemVT = this.item;

        // Mask 5 covers an item change (1) and a full rebind (4). Example: after setVariable(2, x)
        // the flags are 1, so 1 & 5 reloads the image while 1 & 4 leaves the listeners alone.
        if ((dirtyFlags & 5L) != 0) {
            if (itemVT != null) {
                // read item.uri
                item = itemVT.uri;
            }
        }

        // The listener objects are final, so attaching them once per full rebind is enough.
        if ((dirtyFlags & 4L) != 0) {
            BindingAdapters.setOnClick(this.imageView, this.mCallbackSelect);
            BindingAdapters.setOnClick(this.removeButton, this.mCallbackRemove);
        }
        if ((dirtyFlags & 5L) != 0) {
            ImageExtKt.loadImage(this.imageView, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 2 is the item; id 3 is the actions listener; any other id returns false.
        if (2 == variableId) {
            this.item = (UriModel) variable;

            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            // onClickAction reads actions at click time, so the new listener applies from the next
            // click.
            this.actions = (AdEventListener) variable;

            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClickAction(int sourceId, View view) {

        // Both values are read at click time; only a null listener suppresses the call, and a null
        // item is still passed on.
        final UriModel item = this.item;
        final AdEventListener adEventListener = this.actions;

        switch (sourceId) {
            case 1: {
                final boolean adEventListenerNotNull = adEventListener != null;

                if (adEventListenerNotNull)
                    adEventListener.onAdClosed(item);

                break;
            }
            case 2: {
                final boolean adEventListenerInnerNotNull = adEventListener != null;

                if (adEventListenerInnerNotNull)
                    adEventListener.onAdShown(item);

                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4; that value also passes mask 5, so a full rebind
            // reloads the image too.
            dirtyFlags = 4L;
        }

        requestRebind();
    }
}
