/*
 * Shows the detail screen for the stone result held in the activity-scoped MainViewModel, with its
 * wiki page in a WebView and its photos in a list. onWindowReady sends the photo list to the
 * fragment's own DetailViewModel, attaches the adapter and both WebView clients, loads the wiki
 * URL, and then collects the view model's events. Clicked links go from the WebViewClient into the
 * view model and come back as NavigateToOtherLink events. onSuccess opens a preview dialog for a
 * photo.
 */
package com.pribetix.develop.branetec.ui.detail

import android.os.Build
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.pribetix.develop.branetec.R
import ads.callback.ItemResultListener
import app.databinding.DetailBaseBinding
import app.data.model.ResultModel
import app.data.model.UrlPhotoModel
import app.detail.DetailFragmentBase
import app.detail.PreviewDialogAction
import app.detail.WikiAction
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.detail.DetailViewModel.DetailEvent
import app.ext.gone
import app.ext.invisible
import app.ext.visible
import app.ui.base.adapter.BaseBindingAdapter
import app.ui.base.adapter.FixedTypeBindingAdapter
import app.ui.base2.ScreenMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DetailFragment : DetailFragmentBase<DetailBaseBinding>(), BaseBindingAdapter.ItemListener,
    ItemResultListener {

    private val viewModel: DetailViewModel by viewModels()

    /**
     * Shared with the activity; stoneResult is read in onWindowReady and inside the link check, so
     * it must already be set when this screen opens.
     */
    private val mainViewModel: MainViewModel by activityViewModels<MainViewModel>()

    /**
     * Built lazily, so layoutInflater is first read in onWindowReady, after the fragment is
     * attached.
     */
    private val adapter by lazy {
        FixedTypeBindingAdapter(
            UrlPhotoModel.DIFF_CALLBACK,
            layoutInflater,
            R.layout.item_image_result
        ).apply {
            listener = this@DetailFragment
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 98 the bar stays visible; at 99 or 100 it is hidden.
            if (newProgress < 99) {
                binding.progressBar.visible()
            } else {
                binding.progressBar.invisible()
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        // Returning false lets the WebView load the URL itself when only this older String
        // overload is called.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        // Links to the stone's own page stay in the WebView; other links go to the view model.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val newUrl = request?.url?.toString()
            // For a name such as "Rose Quartz" the needle is "Rose_Quartz", which htmlEncode
            // leaves unchanged. A null URL makes contains yield null, which is not true, so it
            // goes to the else branch.
            return if (newUrl?.contains(
                    TextUtils.htmlEncode(
                        mainViewModel.stoneResult.name
                            .replace(
                                " ",
                                "_"
                            )
                    )
                ) == true
            ) {
                // The original navigation is cancelled by returning true, and the same URL is
                // loaded explicitly instead.
                view?.loadUrl(newUrl)
                true
            } else {
                // Other links are passed to the view model, which opens them on the wiki screen;
                // returning true keeps the stone page in this WebView.
                newUrl?.let { viewModel.handleClickLink(it) }
                // With a null URL nothing is sent, but the navigation is still cancelled.
                true
            }
        }

        // Hides the page header once loading has finished.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The script hides only the first element that has both class names. If the page has
            // no such element, the script fails inside the page and the header stays.
            binding.webView.loadUrl(
                "javascript:(function() { " +
                        "document.getElementsByClassName('header-container header-chrome')[0].style.display=\"none\"; " +
                        "})()"
            )
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Hides the bar so it does not stay on screen after a failed load.
            binding.progressBar.invisible()
        }
    }

    override fun onWindowReady() {
        // Pushes the stone's images to the view model, which reports them back as an
        // UpdateListImage event.
        viewModel.handleUpdateData(mainViewModel.stoneResult.listImage)
        binding.viewModel = viewModel
        binding.resultList.adapter = adapter
        binding.webView.apply {
            webChromeClient = this@DetailFragment.webChromeClient
            webViewClient = this@DetailFragment.webViewClient
            settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Safe Browsing settings exist only from API 26, hence the version check.
                binding.webView.settings.safeBrowsingEnabled = true
            }
        }
        binding.webView.loadUrl(mainViewModel.stoneResult.urlWiki)
        // Collection is bound to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    DetailEvent.Back -> {
                        navigateToAction(
                            R.id.detailFragment,
                            ActionOnlyNavDirections(R.id.action_detailFragment_to_cameraFragment)
                        )
                    }
                    DetailEvent.Close -> popBackStackIfCurrent(R.id.detailFragment)
                    is DetailEvent.UpdateListImage -> {
                        // An empty list hides the whole image container. It is still submitted, so
                        // the adapter is cleared too.
                        if (event.listPhoto.isEmpty()) {
                            binding.imageContainer.gone()
                        }
                        adapter.submitList(event.listPhoto)
                    }
                    is DetailEvent.NavigateToOtherLink -> {
                        navigateToAction(
                            R.id.detailFragment,
                            WikiAction(event.url)
                        )
                    }
                }
            }
        }
    }

    override fun onSuccess(item: UrlPhotoModel) {
        navigateToAction(
            R.id.detailFragment,
            PreviewDialogAction(item.version)
        )
    }

    /**
     * A failure result leaves the screen unchanged.
     */
    override fun onFailure(stone: ResultModel) {
        //do nothing
    }

    override fun getLayoutId(): Int = R.layout.fragment_detail
    override fun getStatusBarColor(): Int = -1

    override fun onHandleBack() {
        popBackStackIfCurrent(R.id.detailFragment)
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun getScreenMode(): ScreenMode = ScreenMode.NORMAL_SCREEN
}
