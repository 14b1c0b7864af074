package app.permission

import android.Manifest

object PermissionConstants {
    /** Read and write access to the photos on shared storage. */
    val GALLERY_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
