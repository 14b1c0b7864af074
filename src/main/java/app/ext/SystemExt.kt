package app.ext

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File

/** Whether the device runs [version] or newer. */
fun isAtLeastSdk(version: Int): Boolean = Build.VERSION.SDK_INT >= version

/** The app's own folder [name] on external storage (internal storage when there is none), created if missing. */
fun getAppDirectory(context: Context, name: String): File =
    File(context.getExternalFilesDir(null) ?: context.filesDir, name).apply { mkdirs() }

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun Activity.hideSystemUI() {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** Shows the status and navigation bars again; the window's layout mode is left as the screen set it. */
fun Activity.showSystemUI() {
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
