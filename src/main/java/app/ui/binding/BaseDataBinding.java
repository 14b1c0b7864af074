/*
 * Data-binding base that adds a viewModel slot holding a SimpleBindingAdapter.ItemListener;
 * LayoutBinding fills it through setVariable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.adapter.SimpleBindingAdapter;

public abstract class BaseDataBinding extends ViewDataBinding {

    public SimpleBindingAdapter.ItemListener viewModel;

    public BaseDataBinding(Object obj, View view, int i2) {
        super(obj, view, i2);
    }
}
