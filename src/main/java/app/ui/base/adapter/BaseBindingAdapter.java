/*
 * Base ListAdapter that renders each row through data binding. onCreateViewHolder inflates a
 * binding whose layout id is the view type, so subclasses must return a layout resource id from
 * getItemViewType. onBindViewHolder then sets the item and the shared listener as binding
 * variables.
 */
package app.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AbstractBase;

import com.pribetix.develop.branetec.BR;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base binding adapter.
 *
 * @param <T> items data type
 */
public abstract class BaseBindingAdapter<T extends AbstractBase>
        extends ListAdapter<T, RecyclerView.ViewHolder> {

    /**
     * Inflates every row binding created by this adapter.
     */
    public final LayoutInflater inflater;

    /**
     * Read at bind time and passed to each binding as is, possibly null, so changing it affects
     * only rows bound afterwards.
     */
    public ItemListener listener;

    /**
     * Base constructor.
     *
     * @param diffCallback callback to compare item instance identity
     */
    public BaseBindingAdapter(final DiffUtil.ItemCallback<T> diffCallback,
                              final LayoutInflater inflater) {
        super(diffCallback);
        // The checks follow super because Java requires the super call first, so diffCallback
        // reaches ListAdapter before it is checked.
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // create and read binding, the view type is the layout id
        ViewDataBinding binding =
                DataBindingUtil.inflate(inflater, viewType, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n" +
                "                inflater, viewType, parent, false\n" +
                "            )");
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        // bind: variable 2 = item, variable 3 = listener
        BindingViewHolder<T> bindingViewHolder = (BindingViewHolder<T>) holder;
        ItemListener itemListener = this.listener;
        Intrinsics.checkNotNullParameter(item, "data");
        bindingViewHolder.binding.setVariable(BR.item, item);
        bindingViewHolder.binding.setVariable(BR.listener, itemListener);
        // Applies the new variables immediately, so the row shows this item within the current
        // bind rather than on a later frame.
        bindingViewHolder.binding.executePendingBindings();
    }

    public static final class BindingViewHolder<T extends AbstractBase>
            extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;

        /**
         * Binding constructor.
         *
         * @param binding binding to wrap
         */
        public BindingViewHolder(final ViewDataBinding binding) {
            // The binding's root view becomes the holder's itemView; getRoot runs before the null
            // check, so a null binding fails there first.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Declares no methods; the adapter only hands the instance to each binding.
     */
    public interface ItemListener {
    }
}
