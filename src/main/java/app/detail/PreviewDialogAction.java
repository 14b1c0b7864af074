/*
 * Navigation directions from the detail screen to the preview dialog, carrying one int argument
 * under the key "index". Equality and hashing depend only on that index, so two actions with the
 * same index are interchangeable as keys or in comparisons.
 */
package app.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pribetix.develop.branetec.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.text.StringUtils;

public final class PreviewDialogAction implements NavDirections {

    public final int index;

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The destination reads the value by this key name; for index 3 the bundle holds index=3.
        bundle.putInt("index", this.index);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_detailFragment_to_previewDialog;
    }

    @NotNull
    @Override
    public String toString() {
        // For index 5 this yields ActionDetailFragmentToPreviewDialog(index=5).
        StringBuilder object = StringUtils.newBuilderOf("ActionDetailFragmentToPreviewDialog(index=");
        object.append(this.index);
        object.append(')');
        return object.toString();
    }

    @Override
    public int hashCode() {
        // Uses the index itself as the hash, consistent with equals comparing only the index.
        return index;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The same reference is equal at once; otherwise the other object must be a
        // PreviewDialogAction with the same index, so two instances built with 2 compare equal.
        if (this != object) {
            if (!(object instanceof PreviewDialogAction)) {
                return false;
            }

            if (index != ((PreviewDialogAction)object).index) {
                return false;
            }
        }
        return true;
    }

    public PreviewDialogAction(int n) {
        this.index = n;
    }

    /**
     * Defaults the index to 0 when none is given.
     */
    public PreviewDialogAction() {
        this(0);
    }
}
