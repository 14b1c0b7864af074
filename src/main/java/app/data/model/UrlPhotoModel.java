/*
 * Wraps a photo URL with a version counter for list display. Equality and hashing use only url,
 * while the diff callback identifies rows by version.
 */
package app.data.model;

import androidx.recyclerview.widget.DiffUtil;

import app.base.AbstractBase;

import kotlin.jvm.internal.Intrinsics;

public final class UrlPhotoModel extends AbstractBase {
    public String url;

    /**
     * Starts at 0 and is not part of equals or hashCode.
     */
    public int version;

    public UrlPhotoModel(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlPhotoModel)) return false;

        if (!Intrinsics.areEqual(url, ((UrlPhotoModel) other).url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("UrlPhoto(url=").append(url).append(')').toString();
    }

    public static final DiffUtil.ItemCallback<UrlPhotoModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<UrlPhotoModel>() {
        @Override
        public boolean areContentsTheSame(UrlPhotoModel oldItem, UrlPhotoModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(UrlPhotoModel oldItem, UrlPhotoModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Example: old (url a, version 1) and new (url b, version 1) count as the same item.
            // areContentsTheSame then returns false, so the row is rebound in place.
            return oldItem.version == newItem.version;
        }
    };
}
