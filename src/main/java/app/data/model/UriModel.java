/*
 * Immutable value holder that pairs a numeric id and a date with a Uri, compared and hashed over
 * all three fields.
 */
package app.data.model;

import android.net.Uri;

import app.base.AbstractBase;

import kotlin.jvm.internal.Intrinsics;

public final class UriModel extends AbstractBase {

    public final long id;
    public final Uri uri;
    public final long date;

    public UriModel(long id, Uri uri, long date) {
        this.id = id;
        this.uri = uri;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UriModel)) return false;

        if (id != ((UriModel) other).id) return false;
        if (!Intrinsics.areEqual(uri, ((UriModel) other).uri)) return false;
        return date == (((UriModel) other).date);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // uri is dereferenced without a null check, so every instance that gets hashed must have a
        // non-null uri.
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.hashCode(date);
        return result;
    }

    @Override
    public String toString() {
        // The text form lists all three fields in constructor order.
        return new StringBuilder("UriModel(id=").append(id).append(", uri=").append(uri).append(", date=").append(date).append(')').toString();
    }
}
