/*
 * Holds one history entry: a name, photo and result URLs, detail text, a wiki link, a timestamp
 * and an id. It also holds UI state (pinned, opened, label, viewType) that stays out of equality,
 * hashing and the parcel. A second constructor chooses defaults from bit flags. CREATOR rebuilds
 * an entry through the seven-argument constructor, so label and viewType return to their initial
 * values after parceling.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribetix.develop.branetec.R;
import app.base.AbstractBase;

import kotlin.jvm.internal.Intrinsics;

public final class StoneModel extends AbstractBase implements Parcelable {
    public final String name;
    public String urlPhoto;
    public final String urlResult;
    public final String detail;
    public final String wikiUrl;
    public long date;
    public boolean pinned;
    public boolean opened;
    public String label;

    public final int id;

    /**
     * Defaults to the item_history layout id. HistoryAdapter returns this value as the view type
     * and picks the row binding from it.
     */
    public int viewType;

    public StoneModel(String name, String urlPhoto, String urlResult, String detail, String wikiUrl, long date, int id) {
        this.name = name;
        this.urlPhoto = urlPhoto;
        this.urlResult = urlResult;
        this.detail = detail;
        this.wikiUrl = wikiUrl;
        this.date = date;
        this.id = id;
        label ="";
        viewType = R.layout.item_history;
    }

    public StoneModel(String name, String urlPhoto, String urlResult, String detail, String wikiUrl, long date, int id, int defaults) {
        // Bit 0x20 replaces date with the current time, and bit 0x40 replaces id with 0. For
        // example, defaults 0x60 applies both, while defaults 0x20 keeps the passed id and
        // discards the passed date.
        this(name, urlPhoto, urlResult, detail, wikiUrl, (defaults & 0x20) != 0 ? System.currentTimeMillis() : date, (defaults & 0x40) != 0 ? 0 : id);
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoneModel)) return false;

        if (!Intrinsics.areEqual(name, ((StoneModel) other).name)) return false;
        if (!Intrinsics.areEqual(urlPhoto, ((StoneModel) other).urlPhoto)) return false;
        if (!Intrinsics.areEqual(urlResult, ((StoneModel) other).urlResult)) return false;
        if (!Intrinsics.areEqual(detail, ((StoneModel) other).detail)) return false;
        if (!Intrinsics.areEqual(wikiUrl, ((StoneModel) other).wikiUrl)) return false;
        if (date != ((StoneModel) other).date) return false;

        return id == ((StoneModel) other).id;
    }

    @Override
    public int hashCode() {
        // Every String field is dereferenced here, so name, urlPhoto, urlResult, detail and
        // wikiUrl must all be non-null before hashing.
        int result = name.hashCode();
        result = 31 * result + urlPhoto.hashCode();
        result = 31 * result + urlResult.hashCode();
        result = 31 * result + detail.hashCode();
        result = 31 * result + wikiUrl.hashCode();
        result = 31 * result + Long.hashCode(date);
        result = 31 * result + id;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("StoneModel(name=").append(name).append(", urlPhoto=").append(urlPhoto).append(", urlResult=").append(urlResult).append(", detail=").append(detail).append(", wikiUrl=").append(wikiUrl).append(", date=").append(date).append(", id=").append(id).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order fixes the read order in createFromParcel: five strings, then the long
        // date, then the int id. pinned, opened, label and viewType are not written.
        out.writeString(this.name);
        out.writeString(this.urlPhoto);
        out.writeString(this.urlResult);
        out.writeString(this.detail);
        out.writeString(this.wikiUrl);
        out.writeLong(this.date);
        out.writeInt(this.id);
    }

    public static final Parcelable.Creator<StoneModel> CREATOR = new Parcelable.Creator<StoneModel>() {
        public StoneModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads must follow the order used in writeToParcel exactly, otherwise values land in
            // the wrong fields.
            return new StoneModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    in.readInt()
            );
        }

        public StoneModel[] newArray(int size) {
            return new StoneModel[size];
        }
    };
}
