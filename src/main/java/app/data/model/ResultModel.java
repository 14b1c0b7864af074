/*
 * Holds a named result with an accuracy score, a wiki link, a description, image URLs and a
 * selection flag. It can be passed through a Parcel and diffed in a list adapter. The parcel
 * carries only the five constructor values, in a fixed order that CREATOR reads back. resultId and
 * selected are not written, so a rebuilt copy has resultId 0 and selected false. The diff callback
 * identifies rows by resultId but compares contents through equals, which ignores resultId and
 * selected.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import app.base.AbstractBase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultModel extends AbstractBase implements Parcelable {

    public int resultId;

    public final String name;
    public final double accuracy;
    public final String urlWiki;
    public String fullDesc;
    /**
     * Not part of equals or hashCode, so toggling it changes neither.
     */
    public boolean selected;
    public final List<String> listImage;

    public ResultModel(String name, double accuracy, String urlWiki, String fullDesc, List<String> listImage) {
        this.name = name;
        this.accuracy = accuracy;
        this.urlWiki = urlWiki;
        this.fullDesc = fullDesc;
        this.listImage = listImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultModel)) return false;

        if (!Intrinsics.areEqual(name, ((ResultModel) other).name)) return false;
        // Comparing boxed values uses Double.equals, so NaN matches NaN while 0.0 and -0.0 count
        // as different.
        if (!Intrinsics.areEqual(Double.valueOf(accuracy), Double.valueOf(((ResultModel) other).accuracy))) return false;
        if (!Intrinsics.areEqual(urlWiki, ((ResultModel) other).urlWiki)) return false;
        if (!Intrinsics.areEqual(fullDesc, ((ResultModel) other).fullDesc)) return false;
        return Intrinsics.areEqual(listImage, ((ResultModel) other).listImage);
    }

    @Override
    public int hashCode() {
        // name, urlWiki, fullDesc and listImage are dereferenced directly here, so all four must
        // be non-null.
        int result = name.hashCode();
        result = 31 * result + Double.hashCode(accuracy);
        result = 31 * result + urlWiki.hashCode();
        result = 31 * result + fullDesc.hashCode();
        result = 31 * result + listImage.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ResultModel(name=").append(name).append(", accurate=").append(accuracy).append(", urlWiki=").append(urlWiki).append(", fullDesc=").append(fullDesc).append(", listImage=").append(listImage).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the reads in createFromParcel: a string, a double, two more
        // strings, then a string list.
        out.writeString(this.name);
        out.writeDouble(this.accuracy);
        out.writeString(this.urlWiki);
        out.writeString(this.fullDesc);
        out.writeStringList(this.listImage);
    }

    public static final DiffUtil.ItemCallback<ResultModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ResultModel>() {
        @Override
        public boolean areContentsTheSame(ResultModel oldItem, ResultModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResultModel oldItem, ResultModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows with the same resultId are the same row. Whether that row needs rebinding is
            // then decided by equals in areContentsTheSame.
            return oldItem.resultId == newItem.resultId;
        }
    };

    public static final Parcelable.Creator<ResultModel> CREATOR = new Parcelable.Creator<ResultModel>() {
        public ResultModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new ResultModel(
                    in.readString(),
                    in.readDouble(),
                    in.readString(),
                    in.readString(),
                    in.createStringArrayList()
            );
        }

        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
