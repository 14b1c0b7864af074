/*
 * Abstract base that holds the UriModel item and the AdEventListener actions; ImageActionBinding
 * sets them through setVariable and reads them when binding and when handling clicks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ads.callback.AdEventListener;
import app.data.model.UriModel;

public abstract class ListItemBinding extends ViewDataBinding {

    public UriModel item;

    public AdEventListener actions;

    public ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
