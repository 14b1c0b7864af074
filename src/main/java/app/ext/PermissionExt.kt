package app.ext

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.ui.ActionWrapper
import app.ui.SettingsDialogAction
import app.ui.base2.BaseScreenFragment

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Whether the photos on shared storage may be read. */
fun Context.hasGalleryPermission(): Boolean = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)

fun Context.isCameraPermissionGranted(): Boolean = isGranted(Manifest.permission.CAMERA)

/** Storage read access, plus the photos' location data from Android Q on. */
fun Context.isAccessMediaLocationGranted(): Boolean =
    hasGalleryPermission() &&
        (!isAtLeastSdk(Build.VERSION_CODES.Q) || isGranted(Manifest.permission.ACCESS_MEDIA_LOCATION))

/**
 * Asks for [permissions] through the fragment's permission launcher. When all are granted
 * [onAllow] runs; when one is denied a dialog with [title] and [message] offers the app's settings
 * page.
 */
fun BaseScreenFragment<*>.showDialogSettingFull(
    permissions: Array<String>,
    title: Int,
    message: Int,
    onAllow: () -> Unit
) {
    this.onAllow = ActionWrapper(onAllow)
    this.onDenied = SettingsDialogAction(this, title, message)
    permissionLauncher.launch(permissions)
}
