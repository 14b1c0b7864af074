package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.identify.IdentifyServer

/**
 * Starts the app as Android would, with Robolectric as the host: the application (Robolectric creates it from the
 * manifest), then the activity the package manager resolves for a MAIN/LAUNCHER intent, with the identify server
 * stand-in running. Activities the app starts in place of a finishing one are started in turn. It then writes what
 * the screen shows: target/start/screen.png and the shown texts in target/start/screen.txt (also printed).
 * Not named *Test, so `mvn test` skips it; run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = IdentifyServer(IdentifyServer.DEFAULT_PORT).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            var intent: Intent? = launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var shown: Activity? = null
            while (intent != null && (shown == null || shown.isFinishing)) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                shown = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(app).nextStartedActivity
            }
            write(shown!!)
        } finally {
            server.stop()
        }
    }

    private fun write(activity: Activity) {
        val out = File(File(javaClass.getResource("/robolectric.properties")!!.toURI()).parentFile.parentFile, "start")
        out.mkdirs()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(decor)
        val report = "${activity.javaClass.name}\n" + texts.joinToString("\n") + "\n"
        File(out, "screen.txt").writeText(report)
        println(report + "Screen: ${File(out, "screen.png")}")
    }
}
