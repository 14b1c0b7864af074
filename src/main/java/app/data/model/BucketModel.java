/*
 * Describes one image group with a name, a first image, a count, a selection flag and the list of
 * images it holds. Equality, hashing and the text form use only the four constructor fields, so
 * replacing images never changes whether two buckets are equal.
 */
package app.data.model;

import android.net.Uri;

import app.base.AbstractBase;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BucketModel extends AbstractBase {
    public final String name;
    public final Uri firstImage;
    public final int count;
    public boolean selected;

    /**
     * Starts as the shared empty Kotlin list rather than null, so readers can iterate it before
     * setImages is called.
     */
    public List<UriModel> images = (List) EmptyList.INSTANCE;

    public BucketModel(String name, Uri firstImage, int count, boolean selected) {
        this.name = name;
        this.firstImage = firstImage;
        this.count = count;
        this.selected = selected;
    }

    public final void setImages(List<UriModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.images = list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BucketModel)) return false;

        if (!Intrinsics.areEqual(name, ((BucketModel) other).name)) return false;
        if (!Intrinsics.areEqual(firstImage, ((BucketModel) other).firstImage)) return false;
        if (count != ((BucketModel) other).count) return false;
        return selected == (((BucketModel) other).selected);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // firstImage may be null and then hashes to 0. name has no such guard and must be
        // non-null.
        result = 31 * result + (firstImage == null ? 0 : firstImage.hashCode());
        result = 31 * result + count;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Bucket(name=").append(name).append(", firstImage=").append(firstImage).append(", count=").append(count).append(", selected=").append(selected).append(')').toString();
    }
}
