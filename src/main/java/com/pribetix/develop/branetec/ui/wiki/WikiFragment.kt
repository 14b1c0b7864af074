/*
 * Shows a web page in a WebView, loading the address supplied by the view model with JavaScript
 * on. The two client objects drive a progress bar from load progress, scroll each finished page to
 * the top and hide its header with an injected script, and keep links inside the same view. Back
 * first walks the WebView's history and leaves the screen only when there is none. The view
 * model's Back event pops the screen, and its Refresh event navigates to the camera.
 */
package com.pribetix.develop.branetec.ui.wiki

import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.WikiBinding
import app.ext.gone
import app.ext.visible
import app.hilt.fragment.BaseBindingHiltFragment
import app.ui.base2.ScreenMode
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.flow.collect

class WikiFragment : BaseBindingHiltFragment<WikiBinding>() {

    companion object {
        const val fragmentIndex = 0
    }

    private val viewModel : WikiViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_wiki

    override fun getStatusBarColor(): Int = -1

    override fun isLightStatusBar(): Boolean = false

    override fun getScreenMode(): ScreenMode {
        return ScreenMode.NORMAL_SCREEN
    }

    override fun onWindowReady() {
        binding.viewModel = viewModel
        with(binding.webView) {
            webChromeClient = chromeClient
            webViewClient = webClient
            // Needed for the javascript: URL run in onPageFinished.
            settings.setJavaScriptEnabled(true)
            // The safe browsing setter exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settings.setSafeBrowsingEnabled(true)
            }
            loadUrl(viewModel.url)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    WikiViewModel.WikiEvent.Back -> {
                        popBackStackIfCurrent(R.id.wikiFragment)
                    }
                    WikiViewModel.WikiEvent.Refresh -> {
                        navigateToAction(R.id.wikiFragment, ActionOnlyNavDirections(R.id.action_wikiFragment_to_cameraFragment))
                    }
                }
            }
        }
    }

    override fun onHandleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            popBackStackIfCurrent(R.id.wikiFragment)
        }
    }

    /**
     * Property initializers run at construction, so both clients exist before onWindowReady
     * assigns them.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The threshold is below 100: at 98 the bar shows, and at 99 or 100 it hides.
            if (newProgress < 99)
                binding.progressBar.visible()
            else
                binding.progressBar.gone()
        }
    }

    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.scrollTo(0, 0)
            // Hide the page's header bar
            view?.loadUrl("javascript:(function() { document.getElementsByClassName('header-container header-chrome')[0].style.display=\"none\"; })()")
        }

        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Hides the bar so a failed load does not leave it showing.
            binding.progressBar.gone()
        }

        // This is the callback used before API 24; returning false lets the WebView load the URL
        // itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?): Boolean {
            // A null request or URL falls back to a fixed start page. Loading the URL here and
            // returning true keeps navigation in this view and stops the WebView from handling it
            // a second time.
            val url = request?.url?.toString() ?: "https://en.wikipedia.org/wiki/Main_Page"
            view?.loadUrl(url)
            return true
        }
    }

}
