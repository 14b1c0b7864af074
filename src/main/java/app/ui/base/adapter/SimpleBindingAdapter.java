/*
 * Plain RecyclerView adapter that shows every item with one layout. Each row inflates layoutId
 * through data binding and binds its item and the listener as variables. The public items list is
 * read directly on each count and bind, so a caller replacing it must notify the adapter itself; a
 * null list counts as empty.
 */
package app.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AbstractBase;

import com.pribetix.develop.branetec.BR;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SimpleBindingAdapter<T extends AbstractBase>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * A null list means zero rows.
     */
    public List<? extends T> items;

    public final LayoutInflater inflater;

    public ItemListener listener;

    public final int layoutId;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingViewHolder bindingViewHolder = ((BindingViewHolder) holder);
        // bind: variable 2 = item, variable 3 = listener
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        // The null branch is normally unreachable, since a null list gives a count of zero and so
        // no bind calls.
        T item = items == null ? null : items.get(position);
        bindingViewHolder.binding.setVariable(BR.item, item);
        bindingViewHolder.binding.setVariable(BR.listener, listener);
        // Forces the bindings to apply now, so the recycled row shows the new item before it is
        // drawn.
        bindingViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // create and read binding
        ViewDataBinding binding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new BindingViewHolder(binding);
    }

    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wrapped binding.
         */
        public final ViewDataBinding binding;

        /**
         * Binding constructor.
         *
         * @param binding binding to wrap
         */
        public BindingViewHolder(final ViewDataBinding binding) {
            // The binding's root view becomes the holder's itemView.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public interface ItemListener {
    }

    /**
     * items and listener start null, so the adapter shows nothing until a list is assigned.
     */
    public SimpleBindingAdapter(final LayoutInflater inflater, final  int layoutId) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflater = inflater;
        this.layoutId = layoutId;
    }
}
