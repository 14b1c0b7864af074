/*
 * Builds MainActivity, whose first navigation fragment is the splash, and waits until the splash
 * view model's skipState turns true once the intro flag is read. One test moves the main looper
 * clock 5 s to reveal the skip button, taps it, then checks that the camera opened and shouldSkip
 * now emits false. The other fires the intro video's completion listener through its shadow and
 * checks that the camera opens with shouldSkip still true.
 */
package com.pribetix.develop.branetec.ui.splash

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import app.databinding.SplashFragmentBinding
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/**
 * The splash shows its skip button 5 s after the intro flag is read; a tap stores show_intro = false and opens the
 * camera. The intro video's end opens the camera too, leaving the flag as it is.
 */
@RunWith(RobolectricTestRunner::class)
class SplashSkipTest {

    private lateinit var activity: MainActivity

    private fun startToSplash(): SplashFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SplashFragment
        // skipState turning true marks the flag read, the moment the 5 s timer counts from.
        waitFor("intro flag read") { splash.viewModel.skipState.value == true }
        return splash
    }

    private fun waitForCamera() =
        waitFor("camera shown") { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.cameraFragment }

    @Test
    fun skipAfterFiveSecondsStoresFlagAndOpensCamera() {
        val splash = startToSplash()
        val skip = (splash.binding as SplashFragmentBinding).skipButton
        assertEquals(View.GONE, skip.visibility)

        // Moving the looper clock exactly 5 s runs the delayed reveal without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()
        waitForCamera()
        assertFalse(runBlocking { splash.viewModel.shouldSkip.first() })
    }

    @Test
    fun introVideoEndOpensCameraAndKeepsFlag() {
        val splash = startToSplash()
        // Calling the listener through the video view's shadow acts as the end of the video
        // without playing it.
        shadowOf((splash.binding as SplashFragmentBinding).introVideo).onCompletionListener.onCompletion(null)
        waitForCamera()
        assertTrue(runBlocking { splash.viewModel.shouldSkip.first() })
    }
}
