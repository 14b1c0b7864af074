/*
 * Puts both alpha layouts through the same steps. A down touch must dim the layout to 0.5 alpha;
 * an up touch must restore 1 and report one click, with the layout itself, to its listener.
 */
package app.widget

import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The alpha layouts, built as inflation builds them: dimmed while pressed, a click on release. */
@RunWith(RobolectricTestRunner::class)
class AlphaLayoutTest {
    @Test
    fun pressDimsAndReleaseClicks() {
        val context = RuntimeEnvironment.getApplication()
        val clicks = mutableListOf<View>()
        val frame = AlphaFrameLayout(context, null).apply { setOnAlphaLayoutListener { clicks += it } }
        val linear = AlphaLinearLayout(context, null).apply { setOnAlphaLayoutListener { clicks += it } }
        // One down/up pair per layout, so exactly two clicks are expected, frame before linear.
        for (layout in listOf(frame, linear)) {
            layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            assertEquals(0.5f, layout.alpha)
            layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            assertEquals(1f, layout.alpha)
        }
        assertEquals(listOf(frame, linear), clicks)
    }
}
