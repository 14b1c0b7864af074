package app.ui.base.adapter;

import android.view.LayoutInflater;

import app.base.AbstractBase;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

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
    public FixedTypeBindingAdapter(final DiffUtil.ItemCallback<T> diffCallback,
                                   final LayoutInflater inflater,
                                   final int viewType) {
        super(diffCallback, inflater);
        // These repeat the checks the superclass already made and run only after the super call.
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(final int position) {
        // Position is ignored, so every item is inflated from the same layout.
        return viewType;
    }
}
