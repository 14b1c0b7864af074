/*
 * Runs the detail screen for a stone result inside MainActivity. The test puts a ResultModel into
 * MainViewModel.stoneResult and navigates to DetailFragment. From there it follows the image list
 * into PreviewDialog, a WebView link into WikiFragment, and back presses out again. Link handling
 * is driven by calling the WebView client's shouldOverrideUrlLoading directly with requests built
 * by linkTo.
 */
package com.pribetix.develop.branetec.ui.detail

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.NavHostFragment
import app.data.model.ResultModel
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.preview.PreviewDialog
import com.pribetix.develop.branetec.ui.wiki.WikiFragment
import app.ui.click.ClickExtensionsKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The detail screen of a result, its image preview and the wiki screen, in the real MainActivity. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {
    /** The app's click debounce keeps the last click time in a static field, which outlives a test. */
    @Before
    @After
    fun resetClickDebounce() {
        // Zero puts the last click far in the past, so the first click here is not taken as a
        // repeat; running both before and after also clears a value left by any other test.
        ClickExtensionsKt.lastClickTime = 0
    }

    /**
     * Only the URL varies; every request is a main-frame GET with a gesture, no redirect and no
     * headers.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun imagesWikiPagePreviewAndOtherLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The result, with this wiki URL and three image URLs, is stored in stoneResult before
        // navigating, so the detail screen finds it when it opens.
        val wikiUrl = "https://en.wikipedia.org/wiki/Rose_Quartz"
        (activity.viewModel.value as MainViewModel).stoneResult =
            ResultModel("Rose Quartz", 0.9, wikiUrl, "", (1..3).map { "http://img/$it.jpg" })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        nav.navigate(R.id.detailFragment)
        waitFor { (navHost.childFragmentManager.primaryNavigationFragment as? DetailFragment)?.view != null }
        val detail = navHost.childFragmentManager.primaryNavigationFragment as DetailFragment
        val images = detail.binding.resultList
        // childCount counts rows that are laid out, so this waits for all three images to be on
        // screen and not only in the adapter.
        waitFor { images.childCount == 3 }
        assertEquals(3, images.adapter!!.itemCount)
        val webView = detail.binding.webView
        assertEquals(wikiUrl, shadowOf(webView).lastLoadedUrl)

        // the second image opens the preview on page 2 of 3
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { navHost.childFragmentManager.fragments.any { it is PreviewDialog && it.view != null } }
        val preview = navHost.childFragmentManager.fragments.filterIsInstance<PreviewDialog>().single()
        waitFor { preview.binding.counterView.text.isNotEmpty() }
        // The counter is one-based and the pager zero-based: adapter position 1 shows 2/3 with
        // currentItem 1.
        assertEquals(listOf("2/3", 1), listOf(preview.binding.counterView.text.toString(), preview.binding.pager.currentItem))
        // popBackStack closes the preview, which is a nav-graph destination, and returns to
        // detail.
        nav.popBackStack()
        waitFor { nav.currentDestination?.id == R.id.detailFragment }

        // a link to the stone's own page stays here; another page opens the wiki screen with its URL
        val client = shadowOf(webView).webViewClient
        // A link to the same page with a fragment keeps detail as the destination, and its own
        // WebView loads the link.
        client.shouldOverrideUrlLoading(webView, linkTo("$wikiUrl#Colour"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(R.id.detailFragment, "$wikiUrl#Colour"), listOf(nav.currentDestination?.id, shadowOf(webView).lastLoadedUrl))
        // the detail WebView leaves the other page to the wiki screen
        assertEquals(true, client.shouldOverrideUrlLoading(webView, linkTo("https://en.wikipedia.org/wiki/Silicon")))
        waitFor { (navHost.childFragmentManager.primaryNavigationFragment as? WikiFragment)?.view != null }
        val wiki = navHost.childFragmentManager.primaryNavigationFragment as WikiFragment
        val wikiView = wiki.binding.webView
        assertEquals("https://en.wikipedia.org/wiki/Silicon", shadowOf(wikiView).lastLoadedUrl)

        // back steps through the wiki's own pages before leaving it
        listOf("Silicon", "Quartz").forEach { shadowOf(wikiView).pushEntryToHistory("https://en.wikipedia.org/wiki/$it") }
        // The two history entries pushed above give the wiki WebView a page to go back to, so this
        // first back press is spent on its goBack.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // One goBack call, with the wiki still shown; the second press then leaves it for detail.
        assertEquals(listOf(R.id.wikiFragment, 1), listOf(nav.currentDestination?.id, shadowOf(wikiView).goBackInvocations))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.detailFragment }
        assertEquals(R.id.detailFragment, nav.currentDestination?.id)
    }
}
