package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.StoneModel;
import app.ui.adapter.HistoryAdapter;

/**
 * Base binding for history rows that carry a StoneModel and a HistoryItemListener.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;

    public StoneModel item;

    public HistoryAdapter.HistoryItemListener handler;

    public SelectableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
