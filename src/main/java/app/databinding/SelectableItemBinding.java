/*
 * Abstract base for history header bindings. It holds a StoneModel item and a
 * HistoryAdapter.HistoryItemListener handler, which subclasses such as ItemTextBinding set through
 * setVariable. inflate inflates R.layout.item_header_history through DataBindingUtil and returns
 * the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.R;

import app.data.model.StoneModel;
import app.ui.adapter.HistoryAdapter;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;

    public StoneModel item;

    public HistoryAdapter.HistoryItemListener handler;

    public SelectableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return is cast to SelectableItemBinding, so a layout whose binding does not
        // extend this class fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_header_history, root, attachToRoot);
    }
}
