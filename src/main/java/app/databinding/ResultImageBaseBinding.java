/*
 * Base for the result image item binding, holding the listener and photo model that subclasses
 * bind; it declares no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ads.callback.ItemResultListener;
import app.data.model.UrlPhotoModel;

public abstract class ResultImageBaseBinding extends ViewDataBinding {
    // variables
    public ItemResultListener presenter;
    public UrlPhotoModel result;

    public ResultImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
