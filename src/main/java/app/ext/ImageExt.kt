package app.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads [source] (a drawable id, Uri, file path or URL) into the view with Glide. A placeholder or
 * error id of 0 means none.
 */
@JvmOverloads
fun ImageView.loadImage(source: Any?, placeholder: Int = 0, error: Int = 0) {
    Glide.with(this).load(source).placeholder(placeholder).error(error).into(this)
}

/** Like [loadImage], cropped to the view and with corners rounded by [radius] pixels. */
@JvmOverloads
fun ImageView.loadRoundedImage(source: Any?, radius: Int, placeholder: Int = 0, error: Int = 0) {
    Glide.with(this).load(source).transform(CenterCrop(), RoundedCorners(radius))
        .placeholder(placeholder).error(error).into(this)
}
