/*
 * Checks CleanUpWorker through a real app start. Three small JPEGs are written to the app
 * directory, one history row refers to the second by its file URI, and building MainActivity
 * enqueues the worker. WorkManager is replaced per test by a WorkManagerImpl built from StoneApp's
 * own configuration, and both of that configuration's executors are cast to ExecutorService and
 * shut down afterwards. The test polls the work infos tagged with the worker's class name until
 * all have finished, then expects photo2.jpg to be the only file left.
 */
package com.pribetix.develop.branetec.workers

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.data.model.StoneModel
import app.di.StoneAppComponent
import app.ext.getAppDirectory
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.StoneApp
import com.pribetix.develop.branetec.ui.activity.MainActivity
import java.io.File
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starting MainActivity enqueues CleanUpWorker, which deletes the app folder's photos that no history entry uses. */
@RunWith(RobolectricTestRunner::class)
class CleanUpWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as StoneApp
    private val config = app.workManagerConfiguration

    // WorkManager's singleton outlives a Robolectric test: this test's app gets its own, set up as StoneApp configures it.
    @Before
    fun workManager() = WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))

    @After
    fun reset() {
        WorkManagerImpl.setDelegate(null)
        (config.executor as ExecutorService).shutdownNow()
        (config.taskExecutor as ExecutorService).shutdownNow()
    }

    @Test
    fun startKeepsOnlyThePhotoInHistory() {
        val folder = getAppDirectory(app, app.getString(R.string.app_name))
        val photos = (1..3).map { n ->
            File(folder, "photo$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val dao = (app.generatedComponent() as StoneAppComponent).stoneDao()
        // photos[1] is photo2.jpg, and its URI string is the stone's second constructor argument,
        // the one entry that keeps a photo.
        runBlocking { dao.insert(StoneModel("Jade", Uri.fromFile(photos[1]).toString(), "", "", "", 1L, 0)) }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val work = WorkManager.getInstance(app)
        // Up to 250 rounds of idle plus a 20 ms sleep, about 5 s, before failing; an empty list
        // means the work is not enqueued yet.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (work.getWorkInfosByTag(CleanUpWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } }) {
                // Returning the assertion's Unit ends the test as soon as the work has finished.
                return assertEquals(listOf("photo2.jpg"), folder.list()!!.toList())
            }
            Thread.sleep(20)
        }
        throw AssertionError("the clean-up work did not finish")
    }
}
