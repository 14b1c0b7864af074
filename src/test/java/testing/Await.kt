package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [cond] holds, for about 8 s at most: Room, WorkManager and the stand-ins
 * answer on other threads, so the screens' state arrives in real time.
 */
fun waitFor(what: String = "condition", cond: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}
