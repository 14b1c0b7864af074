/*
 * Tests the crop screen inside MainActivity. openEdit waits for the start-up clean-up work, writes
 * a 400x300 JPEG into the app folder, passes its file URI through MainViewModel.setTitle and opens
 * EditFragment. The tests then pick ratios from the filter list, rotate, flip, and press check or
 * back. Results are read from the crop view, the files left in the app folder, MainViewModel
 * fields and the navigation destination. The daily count in the BILLING_STATUS preferences and
 * WatchVideoActivity.unlockListener decide whether check saves at once or only after the video.
 */
package com.pribetix.develop.branetec.ui.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.databinding.EditBaseBinding
import app.databinding.ItemBindingImpl
import app.ext.getAppDirectory
import app.ui.base2.BaseScreenFragment
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity
import com.pribetix.develop.branetec.workers.CleanUpWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * App folder that holds the source photo and any saved crop; it is set by openEdit.
     */
    private lateinit var folder: File

    @After
    fun tearDown() {
        // unlockListener is reached through the class, so a listener set by one test would
        // otherwise remain for the next.
        WatchVideoActivity.unlockListener = null
    }

    private val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** A 400x300 image in the app folder as MainViewModel.title, then the edit screen opened with it loaded at 3:4. */
    private fun openEdit(): Pair<EditFragment, EditBaseBinding> {
        val cleanUps = { WorkManager.getInstance(app).getWorkInfosByTag(CleanUpWorker::class.java.name).get() }
        // Counting the existing clean-up work first means the wait below needs work started by
        // this activity, not only earlier work that has already finished.
        val before = cleanUps().size
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the start-up clean-up empties the app folder of photos no history entry uses: let it finish first
        waitFor("clean-up done") { cleanUps().let { it.size > before && it.all { w -> w.state.isFinished } } }
        folder = getAppDirectory(app, app.getString(R.string.app_name))
        val image = File(folder, "photo.jpg")
        // A 400x300 source: 1:1 is expected to give a 300x300 crop, and Free the whole 400x300.
        image.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        (activity.viewModel.value as MainViewModel).setTitle(Uri.fromFile(image).toString())
        navController.navigate(R.id.editFragment)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("edit shown") { navHost.childFragmentManager.primaryNavigationFragment is EditFragment }
        val edit = navHost.childFragmentManager.primaryNavigationFragment as EditFragment
        @Suppress("UNCHECKED_CAST")
        val binding = (edit as BaseScreenFragment<EditBaseBinding>).binding
        // Width times 4 equal to height times 3 means a 3:4 frame; for example 225x300 gives 900
        // on both sides.
        waitFor("image loaded at 3:4") { binding.cropView.cropRect.let { !it.isEmpty && it.width() * 4 == it.height() * 3 } }
        return edit to binding
    }

    private fun chooseRatio(binding: EditBaseBinding, name: String) {
        val list = binding.filterList
        // A wide manual layout turns the ratio rows into children of the list; only children that
        // are laid out are searched through getChildAt.
        list.measure(4000, 200); list.layout(0, 0, 4000, 200)
        val row = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemBindingImpl>(list.getChildAt(it))!! }
            .first { it.itemText.text.toString() == name }
        // The click goes to the row's text view.
        row.itemText.performClick()
    }

    @Test
    fun squareRotateThenCheckSavesTheCropAndSearchesIt() {
        val (_, binding) = openEdit()
        // Ten ratios are expected in the list.
        waitFor("ratios listed") { binding.filterList.adapter?.itemCount == 10 }
        chooseRatio(binding, "1:1")
        // The expected square is 300 on each side, the height of the 400x300 source.
        waitFor("square frame") { binding.cropView.cropRect.let { it.width() == it.height() && it.width() == 300 } }

        binding.actionRow3.performClick() // rotate right
        waitFor("rotated") { binding.cropView.rotatedDegrees == 90 }
        // Rotating by 90 degrees keeps the square frame square.
        assertEquals(binding.cropView.cropRect.width(), binding.cropView.cropRect.height())

        binding.rippleButton.performClick() // check: save the crop, then search it
        waitFor("identify opened") { navController.currentDestination?.id == R.id.identifyFragment }
        // The crop is the only file in the folder other than the source photo.
        val saved = folder.listFiles()!!.single { it.name != "photo.jpg" }
        assertTrue(saved.name, saved.name.matches(Regex("\\d{8}_\\d{6}\\.jpg")))
        val bitmap = BitmapFactory.decodeFile(saved.path)
        assertEquals(300, bitmap.width)
        assertEquals(300, bitmap.height)
        val main = activity.viewModel.value as MainViewModel
        // query holds the saved crop's URI and aspectRatio holds the chosen ratio; retryCount is
        // expected to equal 90, the rotation applied above.
        assertEquals(Uri.fromFile(saved).toString(), main.query)
        assertEquals("1:1", main.aspectRatio)
        assertEquals(90, main.retryCount)
    }

    @Test
    fun thirdIdentificationOfTheDayUnpaidWatchesVideoBeforeSaving() {
        val (edit, binding) = openEdit()
        // The count is stored after the screen has opened, and the check press reads it as today's
        // third identification.
        app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit()
            .putInt("dayOfYear", Calendar.getInstance()[Calendar.DAY_OF_YEAR]).putInt("CountIdentify", 3).commit()
        binding.rippleButton.performClick()
        waitFor("video opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WatchVideoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Nothing is saved before the video: the folder still holds only the source.
        assertEquals(listOf("photo.jpg"), folder.listFiles()!!.map { it.name })
        // the video's unlock saves
        assertTrue(WatchVideoActivity.unlockListener === edit)
        WatchVideoActivity.unlockListener!!.onUnlock()
        // onUnlock on the edit fragment performs the save, which adds the crop beside the source.
        waitFor("saved") { folder.listFiles()!!.size == 2 }
    }

    @Test
    fun editAgainFromIdentifyRestoresRatioThenFreeFlipAndBack() {
        val (_, binding) = openEdit()
        chooseRatio(binding, "1:1")
        waitFor("square frame") { binding.cropView.cropRect.let { it.width() == it.height() } }
        binding.rippleButton.performClick()
        waitFor("identify opened") { navController.currentDestination?.id == R.id.identifyFragment }

        // Opening edit again from identify creates a new EditFragment.
        navController.navigate(R.id.action_identifyFragment_to_editFragment)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("edit shown") { navHost.childFragmentManager.primaryNavigationFragment is EditFragment }
        val again = navHost.childFragmentManager.primaryNavigationFragment as EditFragment
        @Suppress("UNCHECKED_CAST")
        val againBinding = (again as BaseScreenFragment<EditBaseBinding>).binding
        waitFor("square frame restored") { againBinding.cropView.cropRect.let { !it.isEmpty && it.width() == it.height() } }
        // Only 1:1, the ratio chosen before, is marked as selected.
        assertEquals(listOf("1:1"), again.editViewModel.ratios.value!!.filter { it.selected }.map { it.name })

        chooseRatio(againBinding, "Free")
        // Free resets the frame to the whole 400x300 image.
        waitFor("whole image") { againBinding.cropView.cropRect == android.graphics.Rect(0, 0, 400, 300) }
        againBinding.actionRow2.performClick() // flip
        waitFor("flipped") { againBinding.cropView.isFlippedHorizontally }
        (againBinding as app.databinding.EditFragmentBinding).backButton.performClick()
        // The back button, reached through EditFragmentBinding, returns to identify, the screen
        // that edit was opened from.
        waitFor("back to identify") { navController.currentDestination?.id == R.id.identifyFragment }
    }
}
