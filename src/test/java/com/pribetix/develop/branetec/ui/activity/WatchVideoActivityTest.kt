/*
 * Covers the rewarded-video screen that the album opens when today's identify count is used up,
 * and a purchase made on that screen. The helper stores today's day of year with a count of 3,
 * puts one JPEG in Pictures/Camera, registers StandInMediaStore as the MediaStore provider, opens
 * the album and taps the image. The @After method clears WatchVideoActivity's static
 * unlockListener and resets IronSource and BillingClient, so no state carries into the next test.
 */
package com.pribetix.develop.branetec.ui.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AlbumBinding
import app.databinding.ImageActionBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.album.AlbumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.media.StandInMediaStore
import java.io.File
import java.util.Calendar
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class WatchVideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so the helpers can drive MainActivity's lifecycle around the video screen.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var imageUri: String

    @After fun reset() {
        WatchVideoActivity.unlockListener = null
        IronSource.reset()
        BillingClient.reset()
    }

    private fun host() = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun destination() = host().navController.currentDestination!!.id

    /** One image in the album, three identifications already today: tapping the image opens the video screen. */
    private fun openVideoScreenFromAlbum(): ActivityController<WatchVideoActivity> {
        // commit() writes synchronously; today's day with a count of 3 makes the tap open the
        // video screen instead of identifying.
        app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit()
            .putInt("dayOfYear", Calendar.getInstance()[Calendar.DAY_OF_YEAR]).putInt("CountIdentify", 3).commit()
        // The album lists images only with read permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Queries to MediaStore.AUTHORITY go to this provider.
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera/a.jpg")
        file.parentFile!!.mkdirs()
        // An 8x8 bitmap saved as a real JPEG, so the album can list and decode it.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        host().navController.navigate(R.id.albumFragment)
        waitFor("album shown") { host().childFragmentManager.primaryNavigationFragment is AlbumFragment }
        val album = host().childFragmentManager.primaryNavigationFragment as AlbumFragment
        val list = (album.binding as AlbumBinding).rvGallery
        waitFor("image listed") { list.adapter?.itemCount == 1 }
        // The tapped image's URI, which the unlocked identify screen must later show as the title.
        imageUri = album.viewModel.bucketsLive.value!![0].uri.toString()
        // The RecyclerView creates view holders only after a layout pass; without one there is no
        // holder to click.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        DataBindingUtil.getBinding<ImageActionBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.imageView.performClick()
        // peek leaves the intent queued; the next line takes it.
        waitFor("video screen started") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WatchVideoActivity::class.java.name, intent.component!!.className)
        // As on a device, the album's activity is paused and stopped while the video screen covers it.
        main.pause()
        val watch = Robolectric.buildActivity(WatchVideoActivity::class.java, intent).setup()
        main.stop()
        return watch
    }

    /** The video screen finishes (or is left with back) and the album's activity comes to the front again. */
    private fun backToAlbum(watch: ActivityController<WatchVideoActivity>) {
        // Pause the video screen, bring the album back, then stop and destroy the video screen, as
        // a device does on return.
        watch.pause()
        main.restart().resume()
        watch.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun watchedVideoUnlocksIdentifyWithTheTappedImage() {
        val watch = openVideoScreenFromAlbum()
        // Watching must log ClickWatchVideo and finish the screen, and the album must then move on
        // to identify with the tapped image.
        watch.get().binding.secondaryImage.performClick()
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("ClickWatchVideo"))
        assertTrue(watch.get().isFinishing)
        backToAlbum(watch)
        waitFor("identify opened") { destination() == R.id.identifyFragment }
        assertEquals(imageUri, (main.get().viewModel.value as MainViewModel).title)
    }

    @Test fun noVideoAvailableToastsAndUnlocksNothing() {
        // Set before the screen opens, so no video is ready when it is tapped.
        IronSource.setRewardedVideoAvailable(false)
        val watch = openVideoScreenFromAlbum()
        watch.get().binding.secondaryImage.performClick()
        assertEquals("Video ads is not ready. Please try again in a few seconds!", ShadowToast.getTextOfLatestToast())
        assertFalse(watch.get().isFinishing)
        // Leaving with back unlocks nothing, so the album stays the current destination.
        watch.get().onBackPressed()
        backToAlbum(watch)
        assertEquals(R.id.albumFragment, destination())
    }

    @Test fun purchaseOnTheVideoScreenSetsPurchasedAndFinishes() {
        val prefs = app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
        // The stored productID and its SkuDetails give the screen a product to buy.
        prefs.edit().putString("productID", "stone_free_trial").commit()
        BillingClient.addSkuDetails(SkuDetails("stone_free_trial", "$9.99"))
        // Opened without an intent, since only the purchase path is tested here.
        val watch = Robolectric.buildActivity(WatchVideoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The primary image starts the purchase flow that the next line completes.
        watch.binding.primaryImage.performClick()
        BillingClient.completePurchaseFlow()
        waitFor("purchase handled") { watch.isFinishing }
        assertTrue(prefs.getBoolean("isPurchased", false))
        // A completed purchase must set isPurchased and log FreeTrialUnlock.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("FreeTrialUnlock"))
    }
}
