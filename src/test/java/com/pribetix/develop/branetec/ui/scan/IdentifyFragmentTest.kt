/*
 * Exercises the identify screen end to end. MainActivity is built, the picture URI is placed in
 * MainViewModel.title, and navigating to the identify destination starts a search through
 * WorkManager against an IdentifyServer on its default port. Before each test a fresh
 * WorkManagerImpl is set as the delegate; after it, the delegate is cleared and its single-thread
 * executor is shut down. Pictures are solid-colour 16×16 PNGs in the cache directory. Results are
 * read through the fragment's view model, its bindings and the DAO's history flow, polling with
 * waitFor because the worker answers on another thread.
 */
package com.pribetix.develop.branetec.ui.scan

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.data.model.StoneModel
import app.databinding.NoInternetBindingImpl
import app.di.StoneAppComponent
import app.identify.coroutines.SearchState
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.StoneApp
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stub.identify.IdentifyServer
import testing.waitFor
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** Identifying a picture on the identify screen, reached from MainActivity as the app does, with the real WorkManager. */
@RunWith(RobolectricTestRunner::class)
class IdentifyFragmentTest {
    /**
     * Application Robolectric created for this test; its component provides the DAO.
     */
    private val app = RuntimeEnvironment.getApplication() as StoneApp
    /**
     * One thread serves as both WorkManager's executor and its task executor, so work runs one job
     * at a time off the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set only by tests that start a server, so stop skips it otherwise.
     */
    private var server: IdentifyServer? = null

    /** The real WorkManager on one thread, as the delegate (the JVM is shared, so no one-time initialize). */
    @Before
    fun workManager() {
        val config = Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(executor)))
    }

    @After
    fun stop() {
        // The server stops first so the port is free for the next test, then the delegate is
        // cleared so no later test reaches this WorkManager, then its thread ends.
        server?.stop()
        WorkManagerImpl.setDelegate(null)
        executor.shutdownNow()
    }

    /**
     * Each call overwrites the same stone.png in the cache, so a test has one picture; the rgb
     * value fills every pixel, and the file URI string is what the screen is given.
     */
    private fun picture(rgb: Int): String {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, rgb)
        val file = File(app.cacheDir, "stone.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file).toString()
    }

    private fun openIdentify(imageUri: String): IdentifyFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.viewModel.value as MainViewModel).title = imageUri
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigating only after title holds the picture URI, since the identify screen starts its
        // search from it.
        host.navController.navigate(R.id.identifyFragment)
        // One idle is enough for the fragment transaction; the search itself finishes later on the
        // work thread.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as IdentifyFragment
    }

    /**
     * First emission of the DAO's history flow, read blocking, giving the store's current
     * contents.
     */
    private fun history(): List<StoneModel> =
        runBlocking { (app.generatedComponent() as StoneAppComponent).stoneDao().observeAllStones().first() }

    @Test
    fun identifyingShowsTheRankedResultsAndStoresTheChosenStones() {
        server = IdentifyServer(IdentifyServer.DEFAULT_PORT).start()
        // The same rgb value goes into the picture and into IdentifyServer.rank, which gives the
        // expected order of the results.
        val jade = 0x00A86B
        val fragment = openIdentify(picture(jade))

        waitFor("the result sheet") { fragment.identifyViewModel.state == SearchState.SUCCESS }
        val results = fragment.resultAdapter.currentList
        assertEquals(IdentifyServer.rank(jade).map { it.stone.name }, results.map { it.name })
        // Five results, with only the first selected at the start, and the binding's stoneData is
        // that same object.
        assertEquals(listOf(true, false, false, false, false), results.map { it.selected })
        assertSame(results[0], fragment.binding.stoneData)
        assertEquals(View.VISIBLE, fragment.binding.cameraFrame.visibility)
        // A finished identify adds one to CountIdentify in the billing preferences.
        assertEquals(1, app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getInt("CountIdentify", 0))
        // The job stores the last result, its description cut to 100 characters and "...".
        waitFor("the stone in history") { history().isNotEmpty() }
        // Only one entry although five results came back, and it matches the last of them.
        val stored = history().single()
        assertEquals(results.last().name, stored.name)
        assertEquals(results.last().fullDesc.take(100) + "...", stored.detail)

        // Choosing another row selects it, shows it and stores it too.
        val list = fragment.binding.repoHolder.resultList
        // The list is measured and laid out by hand at 1080×1920 so position 2 has a view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // History grows to 2 as the chosen stone joins the one stored first.
        waitFor("the chosen stone in history") { history().size == 2 }
        // Selection moves to index 2 alone, and stoneData switches to that result.
        assertEquals(listOf(false, false, true, false, false), results.map { it.selected })
        assertSame(results[2], fragment.binding.stoneData)
        assertTrue(history().any { it.name == results[2].name && it.detail == results[2].fullDesc.take(100) + "..." })
    }

    /**
     * Sets the shadow connectivity manager's active network to a connected or disconnected Wi-Fi
     * NetworkInfo.
     */
    private fun network(connected: Boolean) {
        val info = if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        else ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(info)
    }

    @Test
    fun withoutNetworkTheScreenShowsNoInternetAndRetryingWithAnUnreachableServerShowsNoResult() {
        // Disconnected before the activity exists, so the first attempt gives NO_INTERNET at once,
        // without polling.
        network(connected = false)
        val fragment = openIdentify(picture(0x9966CC))
        assertEquals(SearchState.NO_INTERNET, fragment.identifyViewModel.state)
        assertEquals(View.VISIBLE, fragment.binding.guideTop1.ctlInternet.visibility)

        // The network is back, but no server was started on the default port, so the retried
        // search ends as NO_RESULT and stores nothing.
        network(connected = true)
        (fragment.binding.guideTop1 as NoInternetBindingImpl).retryButton.performClick()
        waitFor("no result") { fragment.identifyViewModel.state == SearchState.NO_RESULT }
        assertEquals(View.VISIBLE, fragment.binding.daoHolder.ctlNoResult.visibility)
        assertEquals(View.GONE, fragment.binding.guideTop1.ctlInternet.visibility)
        assertTrue(history().isEmpty())
    }

    @Test
    fun aSearchStillRunningAfter60SecondsIsCancelledAndShownAsSlowInternet() {
        // A server that takes the request and never answers.
        val silent = ServerSocket(IdentifyServer.DEFAULT_PORT, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 50 }
        // The silent socket's 50 ms accept timeout keeps each poll short, and the socket the
        // worker opens is kept here.
        var request: Socket? = null
        try {
            val fragment = openIdentify(picture(0x26619C))
            // Each poll tries one accept, and a timeout counts as not yet connected.
            waitFor("the worker's request") { request = try { silent.accept() } catch (e: SocketTimeoutException) { null }; request != null }
            // The main looper clock moves 59 s, and the search must still be SEARCHING.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
            assertEquals(SearchState.SEARCHING, fragment.identifyViewModel.state)
            // One more second reaches 60 s, and the view model marks the search cancelled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(fragment.identifyViewModel.cancelled)
            // Closing both sockets ends the worker's hanging request, after which the state
            // becomes SLOW_INTERNET.
            silent.close()
            request!!.close()
            waitFor("slow internet") { fragment.identifyViewModel.state == SearchState.SLOW_INTERNET }
            assertEquals(View.VISIBLE, fragment.binding.guideTop1.ctlInternet.visibility)
            assertEquals(View.VISIBLE, fragment.binding.galleryButton.visibility)
        } finally {
            // Closing an already closed socket has no effect, so cleanup runs wherever the try
            // stopped.
            request?.close()
            silent.close()
        }
    }
}
