/*
 * Holds the UrlPhotoModel and ItemResultListener for an item binding such as ImageItemBinding; it
 * adds no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import ads.callback.ItemResultListener;
import app.data.model.UrlPhotoModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public ItemResultListener listener;
    public UrlPhotoModel item;

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
