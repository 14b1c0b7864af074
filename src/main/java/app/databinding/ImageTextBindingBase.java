/*
 * Holds an image view, a text view, and the ResultModel and ItemResultListener for a binding
 * subclass, which passes the views up from its own constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ads.callback.ItemResultListener;
import app.data.model.ResultModel;

/**
 * thumbnailView and titleView are stored as thumbnailImage and titleText; mModel and mListener stay
 * null until assigned.
 */
public abstract class ImageTextBindingBase extends ViewDataBinding {
    public final AppCompatImageView thumbnailImage;
    public final TextView titleText;
    /**
     * Public and mutable with no setter here, so a subclass or caller assigns it directly.
     */
    public ItemResultListener mListener;
    public ResultModel mModel;

    public ImageTextBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView thumbnailView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailView;
        this.titleText = titleView;
    }
}
