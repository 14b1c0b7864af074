package app.ui.base.adapter;

import android.view.LayoutInflater;

import app.base.AbstractBase;

import c.u.c.q;

import g.r.c.j_2;

/**
 * Fixed type binding adapter.
 *
 * @param <T> {@code T extends AbstractBase}
 */
public final class FixedTypeBindingAdapter<T extends AbstractBase>
        extends BaseBindingAdapter<T> {


    /**
     * The layout id inflated for every row. Because it never varies, the adapter has exactly one
     * view type.
     */
    public final int viewType;

    /**
     * Base constructor.
     *  @param diffCallback callback to compare item instance identity
     */
    public FixedTypeBindingAdapter(final q.e_2<T> diffCallback,
                                   final LayoutInflater inflater,
                                   final int viewType) {
        super(diffCallback, inflater);
        // These repeat the checks the superclass already made and run only after the super call.
        j_2.e(diffCallback, "diffCallback");
        j_2.e(inflater, "inflater");
        this.viewType = viewType;
    }

    @Override
    public int d(final int position) {
        // Position is ignored, so every item is inflated from the same layout.
        return viewType;
    }
}
