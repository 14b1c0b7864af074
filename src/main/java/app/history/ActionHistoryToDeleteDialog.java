/*
 * Navigation directions from the history screen to the delete dialog. They carry a single boolean,
 * isAll, both as a field and as a bundle argument. Equality and hashing depend only on that flag.
 */
package app.history;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pribetix.develop.branetec.R;

import app.util.text.StringUtils;

/**
 * Represents an action to open the delete dialog from the histories screen.
 *
 * @property isAll [true] if all items are to be deleted.
 */
public final class ActionHistoryToDeleteDialog implements NavDirections {
  public final boolean isAll;

  /**
   * The no-argument form means isAll is false.
   */
  public ActionHistoryToDeleteDialog() {
    this.isAll = false;
  }

  public ActionHistoryToDeleteDialog(boolean isAll) {
    this.isAll = isAll;
  }

  @Override
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    // The destination reads the flag under this exact "isAll" key, so the key must match on both
    // sides.
    __outArguments.putBoolean("isAll", this.isAll);
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_historyFragment_to_deleteDialog;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof ActionHistoryToDeleteDialog)) {
        return false;
    }
    ActionHistoryToDeleteDialog that = (ActionHistoryToDeleteDialog) object;
    if (this.isAll != that.isAll) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // True hashes to 1 and false to 0. The next line returns the same value in both cases, which
    // keeps the hash consistent with equals.
    int result = isAll ? 1 : 0;
    return result != 0 ? 1 : result;
  }

  @Override
  public String toString() {
    return StringUtils.newBuilderOf("ActionHistoryFragmentToDeleteDialog")
        .append("(")
        .append("isAll=")
        .append(isAll)
        .append(")")
        .toString();
  }
}
