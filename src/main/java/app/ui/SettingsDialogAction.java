package app.ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertController;

import app.ui.base2.BaseScreenFragment;

import g.m;
import g.r.b.l;
import g.r.c.j_2;
import g.r.c.k_2;

public final class SettingsDialogAction extends k_2 implements l {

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
   * The argument is never read, so the dialog is the same for any value passed.
   */
  @Override
  public final Object n(final Object isPermanentlyDenied) {
    // Checked first so that no dialog is built for an activity that is already finishing.
    if (!fragment.E0().isFinishing()) {
      try {
        final Activity activity = fragment.E0();
        j_2.d(activity, "requireActivity()");
        final Activity context = activity;
        final int title = titleRes;
        final int message = messageRes;

        j_2.e(context, "context");
        final c.b.c.c_2.a_2 builder = new c.b.c.c_2.a_2(context);
        builder.setTitle(context.getString(
            title));
        builder.a.f = context.getString(
            message);
        builder.a.k = true;
        final OpenSettingsListener listener = new OpenSettingsListener(context);
        final AlertController.b_2 b = builder.a;
        b.g = "Go to settings";
        b.h = listener;
        final Dialog dialog = builder.create();

        // Checked again right before show(), because showing a dialog on a finishing activity can
        // fail.
        if (!context.isFinishing()) {
          dialog.show();
        }
      } catch (final Exception ignored) {
      }
    }
    return m.a;
  }
}
