/*
 * Kotlin one-argument callback that builds and shows a cancelable dialog. The title and message
 * come from the stored string resource IDs, and the positive button opens this app's settings
 * through OpenSettingsListener.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import app.ui.base2.BaseScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsDialogAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

  public final BaseScreenFragment<?> fragment;
  public final int titleRes;
  public final int messageRes;

  public SettingsDialogAction(
      final BaseScreenFragment<?> fragment,
      final int titleRes,
      final int messageRes) {
    super(1);
    this.fragment = fragment;
    this.titleRes = titleRes;
    this.messageRes = messageRes;
  }

  /**
   * The isPermanentlyDenied argument is never read, so its value does not change the outcome.
   */
  @Override
  public final Unit invoke(final Boolean isPermanentlyDenied) {
    // Nothing is shown while the host activity is finishing; this requireActivity call sits
    // outside the try, so a failure here is not swallowed.
    if (!fragment.requireActivity().isFinishing()) {
      // Any exception from building or showing the dialog is caught and dropped, and Unit is still
      // returned.
      try {
        final Activity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        final Activity context = activity;
        final int title = titleRes;
        final int message = messageRes;

        Intrinsics.checkNotNullParameter(context, "context");
        final OpenSettingsListener listener = new OpenSettingsListener(context);
        final Dialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(title))
            .setMessage(context.getString(message)).setCancelable(true)
            .setPositiveButton("Go to settings", listener).create();

        // Checked again right before show.
        if (!context.isFinishing()) {
          dialog.show();
        }
      } catch (final Exception ignored) {
      }
    }
    return Unit.INSTANCE;
  }
}
