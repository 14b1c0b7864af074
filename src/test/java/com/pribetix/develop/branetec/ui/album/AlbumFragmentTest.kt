/*
 * Runs the album screen of MainActivity under Robolectric. openAlbum writes three images into the
 * shared Pictures folder, registers StandInMediaStore under the MediaStore authority and navigates
 * to AlbumFragment. Each test then drives the fragment through its binding, the LiveData of its
 * viewModel and the navigation controller. The tests check image order, bucket contents, the daily
 * identification count kept in the BILLING_STATUS preferences, the storage permission and
 * media-store change notifications. Results are read from the MainViewModel title and the current
 * destination, and the uris map filled by openAlbum lets assertions name each image by its file
 * name.
 */
package com.pribetix.develop.branetec.ui.album

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.model.BucketModel
import app.data.model.UriModel
import app.databinding.AlbumBinding
import app.databinding.ImageActionBinding
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.media.StandInMediaStore
import java.io.File
import java.time.Duration
import java.util.Calendar
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AlbumFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * File name mapped to the content URI that openAlbum expects for that file; it is only filled
     * once openAlbum has run.
     */
    private lateinit var uris: Map<String, Uri>

    @After
    fun tearDown() {
        // unlockListener is reached through the class rather than an instance, so a listener set
        // by one test would still be set in the next.
        WatchVideoActivity.unlockListener = null
    }

    /** Three images in two folders of the stand-in media store, then the album opened from the start screen. */
    private fun openAlbum(granted: Boolean = true): AlbumFragment {
        // Granting before the activity is built lets the album load at once; with granted false
        // the permission is left out and the fragment has to ask for it.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val ids = mutableMapOf<String, Uri>()
        // Files are written in this order, so a.jpg, b.png and c.jpg are expected under media ids
        // 1, 2 and 3 (the id is i + 1).
        for ((i, path) in listOf("Camera/a.jpg", "Camera/b.png", "Stones/c.jpg").withIndex()) {
            val file = File(pictures, path).apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(if (path.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it) }
            // Modification times of 1,000,000, 3,000,000 and 2,000,000 ms give the newest-first
            // order b.png, c.jpg, a.jpg, which the first test asserts.
            file.setLastModified(longArrayOf(1_000_000, 3_000_000, 2_000_000)[i])
            ids[file.name] = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${i + 1}")
        }
        uris = ids
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.albumFragment)
        // Navigation commits the fragment asynchronously, so the test polls until the album is the
        // primary navigation fragment.
        waitFor("album shown") { navHost.childFragmentManager.primaryNavigationFragment is AlbumFragment }
        val album = navHost.childFragmentManager.primaryNavigationFragment as AlbumFragment
        // Without permission no image may be listed, so in that case the wait is for an empty list
        // instead of three entries.
        waitFor("images listed") { album.viewModel.bucketsLive.value?.size == if (granted) 3 else 0 }
        return album
    }

    private fun currentDestination() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    private fun tapImage(album: AlbumFragment, index: Int) {
        val list = (album.binding as AlbumBinding).rvGallery
        // A RecyclerView only creates view holders during layout, so the list gets an explicit
        // 1080x1920 measure and layout before the holder lookup; a position that is not laid out
        // would make the !! fail.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val item = list.findViewHolderForAdapterPosition(index)!!.itemView
        // The click goes to the row's imageView, not to the row itself.
        DataBindingUtil.getBinding<ImageActionBinding>(item)!!.imageView.performClick()
    }

    @Test
    fun listsBucketsNewestFirstAndTapOpensIdentify() {
        val album = openAlbum()
        val binding = album.binding as AlbumBinding
        @Suppress("UNCHECKED_CAST")
        val buckets = album.viewModel.photosLive.value as List<BucketModel>
        // Names are sorted before comparing, so this only checks which buckets exist; the next
        // assertions pin the combined bucket first, holding all three images.
        assertEquals(listOf("All photo ", "Camera", "Stones"), buckets.map { it.name }.sorted())
        assertEquals("All photo ", buckets[0].name)
        assertEquals(3, buckets[0].count)
        assertEquals(listOf("b.png", "c.jpg", "a.jpg").map { uris[it] }, album.viewModel.bucketsLive.value!!.map(UriModel::uri))
        assertEquals(mapOf("Camera" to 2, "Stones" to 1), buckets.drop(1).associate { it.name to it.count })

        // the title opens the bucket list; choosing "Stones" shows its one image and hides the list
        binding.actionBarTitle.performClick()
        waitFor("bucket list shown") { binding.layoutBucket.visibility == android.view.View.VISIBLE }
        val galleryView: RecyclerView = binding.galleryView
        // The bucket list needs the same manual layout before its holders can be clicked.
        galleryView.measure(1080, 1920); galleryView.layout(0, 0, 1080, 1920)
        galleryView.findViewHolderForAdapterPosition(buckets.indexOfFirst { it.name == "Stones" })!!.itemView.performClick()
        // Both conditions are awaited together: the adapter shrinking to Stones' single image and
        // the bucket list hiding after the choice.
        waitFor("Stones shown") { binding.rvGallery.adapter?.itemCount == 1 && binding.layoutBucket.visibility == android.view.View.GONE }
        assertEquals("Stones", binding.actionBarTitle.text.toString())
        assertEquals(listOf(uris["c.jpg"]), album.viewModel.bucketsLive.value!!.map(UriModel::uri))

        tapImage(album, 0)
        waitFor("identify opened") { currentDestination() == R.id.identifyFragment }
        val main = activity.viewModel.value as MainViewModel
        // The tapped image's content URI, as a string, is what reaches MainViewModel.title when
        // identify opens.
        assertEquals(uris["c.jpg"].toString(), main.title)
    }

    @Test
    fun thirdIdentificationOfTheDayOpensTheVideoInstead() {
        // Today's day of year together with a count of 3 makes this tap the third identification
        // of the day; position 0 is b.png, the newest image.
        app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit()
            .putInt("dayOfYear", Calendar.getInstance()[Calendar.DAY_OF_YEAR]).putInt("CountIdentify", 3).commit()
        val album = openAlbum()
        tapImage(album, 0)
        waitFor("video opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WatchVideoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(R.id.albumFragment, currentDestination())
        // nextStartedActivity already consumed the video start above, so null here means exactly
        // one activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
        // the video's unlock goes on to identify with the tapped image
        WatchVideoActivity.unlockListener!!.onUnlock()
        waitFor("identify opened") { currentDestination() == R.id.identifyFragment }
        // The image tapped before the video, b.png, is the one carried on to identify.
        assertEquals(uris["b.png"].toString(), (activity.viewModel.value as MainViewModel).title)
    }

    @Test
    fun countOfAnotherDayIsResetSoTheTapOpensIdentify() {
        // Only the count is stored, with no dayOfYear, so the saved day cannot be today's.
        app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putInt("CountIdentify", 3).commit()
        val album = openAlbum()
        // The default of -1 differs from 0, so this passes only if opening the album wrote a zero
        // count back, not if the key was simply absent.
        assertEquals(0, app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getInt("CountIdentify", -1))
        tapImage(album, 0)
        waitFor("identify opened") { currentDestination() == R.id.identifyFragment }
        // No activity was started, so the video step was skipped.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withoutPermissionShowsEmptyAndAsksThenGrantLoadsImages() {
        // granted = false makes openAlbum wait for an empty list instead of three images.
        val album = openAlbum(granted = false)
        val binding = album.binding as AlbumBinding
        assertEquals(android.view.View.VISIBLE, binding.ctlEmpty.visibility)
        assertEquals(android.view.View.GONE, binding.rvGallery.visibility)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in request.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A result is built for every requested permission: granted for READ_EXTERNAL_STORAGE and
        // denied for any other.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == Manifest.permission.READ_EXTERNAL_STORAGE) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        waitFor("images listed after grant") { binding.rvGallery.adapter?.itemCount == 3 }
        assertEquals(android.view.View.VISIBLE, binding.rvGallery.visibility)
        assertEquals(android.view.View.GONE, binding.ctlEmpty.visibility)
        assertEquals("All photo ", binding.actionBarTitle.text.toString())
    }

    @Test
    fun mediaStoreChangeReloadsAllPhotos() {
        val album = openAlbum()
        val binding = album.binding as AlbumBinding
        @Suppress("UNCHECKED_CAST")
        album.onAdReady((album.viewModel.photosLive.value as List<BucketModel>).first { it.name == "Stones" })
        waitFor("Stones shown") { album.viewModel.bucketsLive.value?.size == 1 }
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // d.jpg gets the current time as its modification time, which is later than the times set
        // in openAlbum, so it sorts first.
        val added = File(pictures, "New/d.jpg").apply { parentFile!!.mkdirs() }
        added.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The change notification on the images URI is what the album reloads on; the expected
        // result is the combined bucket with four images rather than Stones.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        waitFor("reloaded") { album.viewModel.bucketsLive.value?.size == 4 }
        assertEquals("All photo ", binding.actionBarTitle.text.toString())
        assertEquals("All photo ", album.viewModel.bucketName)
        // The new image is expected under id 4, after the three written by openAlbum.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "4"), album.viewModel.bucketsLive.value!![0].uri)
    }

    @Test
    fun unreadableImageShowsErrorAndEditActionOpensEdit() {
        val album = openAlbum()
        // b.png stays at position 0 of the list that is already loaded, while its file is removed
        // from disk.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).resolve("Camera/b.png").delete()
        tapImage(album, 0) // b.png, gone from the disk
        // Idling the main looper lets the failed load post its toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.text_error_file), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.albumFragment, currentDestination())

        val list = (album.binding as AlbumBinding).rvGallery
        // Position 1 is c.jpg; its removeButton leads to the edit screen with that image.
        DataBindingUtil.getBinding<ImageActionBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!.removeButton.performClick()
        // The 100 ms idle runs delayed main-thread work before the wait for the edit destination.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor("edit opened") { currentDestination() == R.id.editFragment }
        assertEquals(uris["c.jpg"].toString(), (activity.viewModel.value as MainViewModel).title)
    }
}
