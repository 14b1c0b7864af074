package app.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AbstractBase;

import c.k.d_2;
import c.u.c.q;
import c.u.c.v;

import g.r.c.j_2;

/**
 * Base binding adapter.
 *
 * @param <T> items data type
 */
public abstract class BaseBindingAdapter<T extends AbstractBase>
        extends v {

    public final LayoutInflater inflater;

    /**
     * This may be null. Rows then bind null as variable 3, and a new value reaches only rows bound
     * afterwards.
     */
    public ItemListener listener;

    /**
     * Base constructor.
     *
     * @param diffCallback callback to compare item instance identity
     */
    public BaseBindingAdapter(final q.e_2<T> diffCallback,
                              final LayoutInflater inflater) {
        super(diffCallback);
        j_2.e(diffCallback, "diffCallback");
        j_2.e(inflater, "inflater");
        this.inflater = inflater;
    }

    /**
     * The view type is passed directly as a layout resource, so every value returned for a
     * position must be a valid data-binding layout id.
     */
    @Override
    public RecyclerView.c0 f(final ViewGroup parent, final int viewType) {
        j_2.e(parent, "parent");
        // create and read binding, the view type is the layout id
        ViewDataBinding binding =
                d_2.c(inflater, viewType, parent, false);
        j_2.d(binding, "inflate(\n" +
                "                inflater, viewType, parent, false\n" +
                "            )");
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void e(final RecyclerView.c0 holder, final int position) {
        j_2.e(holder, "holder");
        final Object item = d_5.g.get(position);
        j_2.d(item, "getItem(position)");
        // bind: variable 2 = item, variable 3 = listener
        BindingViewHolder<T> bindingViewHolder = (BindingViewHolder<T>) holder;
        // The listener is read per bind, so rows already on screen keep the listener they were
        // bound with.
        ItemListener itemListener = this.listener;
        j_2.e(item, "data");
        bindingViewHolder.binding.n(2, item);
        bindingViewHolder.binding.n(3, itemListener);
        bindingViewHolder.binding.f();
    }

    public static final class BindingViewHolder<T extends AbstractBase>
            extends RecyclerView.c0 {

        public final ViewDataBinding binding;

        /**
         * Binding constructor.
         *
         * @param binding binding to wrap
         */
        public BindingViewHolder(final ViewDataBinding binding) {
            // The field is read before the null check, so a null binding fails with
            // NullPointerException here, not at the check.
            super(binding.g_3);
            j_2.e(binding, "binding");
            this.binding = binding;
        }
    }

    public interface ItemListener {
    }
}
