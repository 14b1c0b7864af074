/*
 * Dialog button listener that opens the system app-details screen for the package of the activity
 * it holds.
 */
package app.ui;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.net.Uri.fromParts;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {

  public final Activity activity;

  public OpenSettingsListener(final Activity activity) {
    this.activity = activity;
  }

  /**
   * The dialog and button index are not read, so every click routed here starts the same intent.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // fromParts builds a URI of the form package:name, which tells the details screen which app to
    // show.
    final Activity context = activity;
    // opens the system settings page of this app
    context.startActivity(new Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        .addFlags(FLAG_ACTIVITY_NEW_TASK)
        .setData(fromParts("package", context.getPackageName(), null)));
  }
}
