package app.common

import android.Manifest
import android.os.Build

/** Permission lists the camera screen asks for. */
object Constants {
    val PERMISSION_CAMERA_REQUEST = arrayOf(Manifest.permission.CAMERA)

    /** Storage access for the album, with the photos' location data from Android Q on. */
    val PERMISSION_MEDIA_LOCALTION_REQUEST =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        ) else arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
}
