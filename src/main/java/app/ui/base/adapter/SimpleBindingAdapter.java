package app.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AbstractBase;

import c.k.d_2;

import g.r.c.j_2;

import java.util.List;

/**
 * Every row uses the single layoutId. A null items list behaves as an empty one.
 */
public final class SimpleBindingAdapter<T extends AbstractBase>
        extends RecyclerView.e_2 {


    public List<? extends T> items;

    public final LayoutInflater inflater;

    public ItemListener listener;

    public final int layoutId;

    @Override
    public int b() {
        // With null items no rows exist, so binding is never requested for them.
        return items == null ? 0 : items.size();
    }

    @Override
    public void e(final RecyclerView.c0 holder, final int position) {
        BindingViewHolder bindingViewHolder = ((BindingViewHolder) holder);
        // bind: variable 2 = item, variable 3 = listener
        j_2.e(bindingViewHolder, "holder");
        // Position must be below items.size(). If items is replaced without updating the view,
        // this can go out of range.
        T item = items == null ? null : items.get(position);
        bindingViewHolder.binding.n(2, item);
        // The listener is read at bind time, so a change reaches only rows bound afterwards. It
        // may be null.
        bindingViewHolder.binding.n(3, listener);
        bindingViewHolder.binding.f();
    }

    @Override
    public RecyclerView.c0 f(final ViewGroup parent, final int viewType) {
        j_2.e(parent, "parent");
        // create and read binding
        ViewDataBinding binding =
                d_2.c(inflater, layoutId, parent, false);
        j_2.d(binding, "binding");
        return new BindingViewHolder(binding);
    }

    public static final class BindingViewHolder extends RecyclerView.c0 {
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
            // The field is read before the null check, so a null binding throws
            // NullPointerException here and never reaches the check.
            super(binding.g_3);
            j_2.e(binding, "binding");
            this.binding = binding;
        }
    }

    public interface ItemListener {
    }

    public SimpleBindingAdapter(final LayoutInflater inflater, final  int layoutId) {
        super();
        j_2.e(inflater, "inflater");
        this.inflater = inflater;
        this.layoutId = layoutId;
    }
}
