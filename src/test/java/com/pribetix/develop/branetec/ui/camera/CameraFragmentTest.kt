/*
 * Exercises the camera screen of MainActivity under Robolectric. openCamera grants only the
 * permissions it is given, builds the activity and navigates to CameraFragment. The small helpers
 * look up the shown fragment, its binding, the MainViewModel and the source resource of the flash
 * icon afresh on each call, so they stay correct after returning from another screen. Tests press
 * views of the binding and check the outcome through the navigation destination, MainViewModel
 * fields, files in the app directory, started intents, toasts and dialogs.
 */
package com.pribetix.develop.branetec.ui.camera

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.databinding.CameraBinding
import app.ext.getAppDirectory
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.waitFor

/** The camera screen inside MainActivity, reached through the real nav graph, on the camera device stand-in. */
@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    private fun nav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    private fun camera(): CameraFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as CameraFragment

    private fun binding() = camera().binding as CameraBinding

    /**
     * The instance comes from the activity's ViewModelProvider, so the test reads the
     * activity-scoped MainViewModel.
     */
    private fun mainViewModel() = ViewModelProvider(activity).get(MainViewModel::class.java)

    /**
     * createdFromResId reports which drawable resource the button's current image came from, so it
     * can be compared with R.drawable ids.
     */
    private fun icon() = shadowOf(binding().switchButton.drawable).createdFromResId

    private fun openCamera(vararg granted: String): CameraBinding {
        // With no arguments nothing is granted, which the permission test relies on.
        if (granted.isNotEmpty()) shadowOf(app).grantPermissions(*granted)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav().navigate(R.id.cameraFragment)
        // Idling runs the navigation and fragment start-up work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return binding()
    }

    @Test
    fun captureOpensIdentifyFlashFlipsAndBackTwiceFinishes() {
        val binding = openCamera(Manifest.permission.CAMERA)
        assertEquals(R.drawable.ic_flash_off, icon())
        binding.switchButton.performClick()
        // switchButton toggles the flash, and MainViewModel.isProcessing follows it: true after
        // the first press and false after the second.
        waitFor("flash on") { mainViewModel().isProcessing }
        assertEquals(R.drawable.ic_flash_on, icon())
        binding.switchButton.performClick()
        waitFor("flash off") { !mainViewModel().isProcessing }
        assertEquals(R.drawable.ic_flash_off, icon())

        // Capture is only pressed once the camera view reports that it is open.
        waitFor("camera opened") { binding.cameraView.isOpened }
        binding.captureButton.performClick()
        waitFor("identify opened") { nav().currentDestination?.id == R.id.identifyFragment }
        // Exactly one file in the app directory shows that the capture saved one photo; its name
        // is eight digits, an underscore, six digits and .jpg.
        val photos = getAppDirectory(activity, activity.getString(R.string.app_name)).listFiles()!!
        assertEquals(1, photos.size)
        assertTrue(photos[0].name, photos[0].name.matches(Regex("\\d{8}_\\d{6}\\.jpg")))
        // The first two bytes are the JPEG start-of-image marker, so the file holds JPEG data.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), photos[0].readBytes().take(2))
        assertEquals(Uri.fromFile(photos[0]).toString(), mainViewModel().title)

        // Back is tested from the camera screen, so the test first returns there.
        nav().popBackStack(R.id.cameraFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The first press only arms exit; a second press inside the window finishes the activity
        // and starts the home-screen intent.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    /** Back once only hints (text_press_to_exit) and the hint lapses after 2 s. */
    @Test
    fun backHintLapsesAfterTwoSeconds() {
        openCamera(Manifest.permission.CAMERA)
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.text_press_to_exit), ShadowToast.getTextOfLatestToast())
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    /** Flash on: the capture turns the torch on first; the front camera hides the flash and is kept in MainViewModel. */
    @Test
    fun torchBeforeFlashCaptureAndFrontCameraHidesFlash() {
        val binding = openCamera(Manifest.permission.CAMERA)
        binding.switchButton.performClick()
        // The capture below needs both an open camera and the flash switched on.
        waitFor("camera opened") { binding.cameraView.isOpened && mainViewModel().isProcessing }
        binding.captureButton.performClick()
        waitFor("torch") { binding.cameraView.flash == Flash.TORCH }
        // Right after the press the torch is lit but no picture is being taken yet; the 1000 ms
        // idle lets the delayed capture run.
        assertFalse(binding.cameraView.isTakingPicture)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        waitFor("identify opened") { nav().currentDestination?.id == R.id.identifyFragment }

        nav().popBackStack(R.id.cameraFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
        val back = binding()
        // rippleImage switches the camera; idling for 500 ms lets the switch settle before the
        // wait for the front camera.
        back.rippleImage.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor("front camera opened") { back.cameraView.isOpened && back.cameraView.facing == Facing.FRONT }
        assertEquals(View.GONE, back.switchButton.visibility)
        // After the switch the capture button is left at a rotation of 360f rather than 0.
        assertEquals(360f, back.captureButton.rotation)
        assertFalse(mainViewModel().showGrid)
    }

    /** Without the camera permission: a denial offers the app's settings page; a capture asks again and the grant opens the camera. */
    @Test
    fun cameraPermissionDeniedOffersSettingsAndGrantOpensCamera() {
        val binding = openCamera()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the queue first makes the next started activity the one opened by the dialog's
        // positive button.
        shadowOf(app).clearNextStartedActivities()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is a package URI for this app, so the settings screen opens on this app's
        // details page.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        assertFalse(binding.cameraView.isOpened)

        // Pressing capture while the permission is still missing asks for it again instead of
        // taking a picture.
        binding.captureButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("camera opened") { binding.cameraView.isOpened }
    }

    /** The album waits for the media-location permission; history opens at once. */
    @Test
    fun albumAfterMediaPermissionAndHistory() {
        openCamera(Manifest.permission.CAMERA)
        // flashButton leads to the album, but only through a permission request, so the
        // destination is still the camera here.
        binding().flashButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cameraFragment, nav().currentDestination?.id)
        val request = shadowOf(activity).lastRequestedPermission
        // Every permission the request named is granted, whatever the list holds, and the result
        // reports each one as granted.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor("album opened") { nav().currentDestination?.id == R.id.albumFragment }

        nav().popBackStack(R.id.cameraFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
        // captionText opens history with no permission step.
        binding().captionText.performClick()
        waitFor("history opened") { nav().currentDestination?.id == R.id.historyFragment }
    }
}
