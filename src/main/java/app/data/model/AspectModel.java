/*
 * Holds a named option and whether it is selected, with value equality over both fields and a
 * DiffUtil callback that lets a list adapter tell which rows changed. The diff identifies a row by
 * name alone, while content equality also includes the selected flag.
 */
package app.data.model;

import androidx.recyclerview.widget.DiffUtil;

import app.base.AbstractBase;

import kotlin.jvm.internal.Intrinsics;

public final class AspectModel extends AbstractBase {

    /**
     * Must be non-null, because hashCode calls name.hashCode() directly.
     */
    public final String name;

    public boolean selected;


    public AspectModel(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AspectModel)) return false;

        return Intrinsics.areEqual(name, ((AspectModel) other).name) && selected == (((AspectModel) other).selected);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("AspectModel(name=").append(name).append(", selected=").append(selected).append(')').toString();
    }

    /**
     * Rows with the same name are one item. If only selected differs, areContentsTheSame returns
     * false, so the row is rebound in place rather than removed and inserted.
     */
    public static final DiffUtil.ItemCallback<AspectModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<AspectModel>() {
        @Override
        public boolean areContentsTheSame(AspectModel oldItem, AspectModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(AspectModel oldItem, AspectModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.name, newItem.name);
        }
    };
}
