package app.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that applies the given layout params to the image when loading fails.
 */
public final class ImageLayoutListener implements RequestListener {
    /**
     * The {@link ImageView} receiving the configuration.
     */
    public final ImageView imageView;
    /**
     * The {@link FrameLayout.LayoutParams} to apply to the image.
     */
    public final FrameLayout.LayoutParams layoutParams;

    /**
     * The listener keeps the view and params so that a failed load can resize that same view
     * later.
     */
    public ImageLayoutListener(ImageView imageView, FrameLayout.LayoutParams params) {
        this.imageView = imageView;
        this.layoutParams = params;
    }

    /**
     * Returning false lets Glide put the resource on the target as usual. The layout params are
     * left unchanged.
     */
    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object o, Target target, boolean b) {
        imageView.setLayoutParams(layoutParams);
        return false;
    }
}
