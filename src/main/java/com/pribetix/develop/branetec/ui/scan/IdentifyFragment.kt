/*
 * Runs the screen that identifies a photo. It starts a search, shows a looping video while it
 * waits and switches among searching, no-internet, slow-internet, no-result and success panels.
 * onWindowReady copies the query from the activity-scoped MainViewModel into IdentifyViewModel. It
 * then observes the background work and the view model's event flow, and restores the last state.
 * A scan posts a 60-second RetrySearchTask on the main handler, and finished work removes it
 * before results or a failure state are shown. showSearchState is the one place that writes the
 * state to both the binding and the view model, so a recreated view can restore it.
 */
package com.pribetix.develop.branetec.ui.scan

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ads.manager.helper.AdHelper
import app.ui.base.adapter.BaseBindingAdapter
import app.ui.base.adapter.FixedTypeBindingAdapter
import app.ui.base2.ScreenMode
import app.ui.ToastHolder
import ads.interstitial.InterstitialAds
import ads.callback.ItemResultListener
import app.data.model.ResultModel
import app.data.model.UrlPhotoModel
import app.databinding.FragmentScanBinding
import app.identify.coroutines.IgnoreErrorListener
import app.identify.coroutines.RetrySearchTask
import app.identify.coroutines.SearchBaseHiltFragment
import app.identify.coroutines.SearchState
import app.identify.coroutines.SearchVideoPreparedListener
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel.ViewEvent
import app.ext.hasGalleryPermission
import app.ext.gone as hide
import app.ext.invisible
import app.ext.isNetworkAvailable
import app.ext.isAtLeastSdk
import app.ext.observe
import app.ext.visible as show
import app.ext.visible
import kotlinx.coroutines.flow.collect

// The binding's fields under the names this screen uses.
private val FragmentScanBinding.flResult get() = cameraFrame
private val FragmentScanBinding.spaceView get() = previewView
private val FragmentScanBinding.cancelButton get() = flashButton
private val FragmentScanBinding.scanImage get() = captureButton
private val FragmentScanBinding.ivEdit get() = galleryButton
private val FragmentScanBinding.contentSearching get() = overlayHolder
private val FragmentScanBinding.contentNoResult get() = daoHolder
private val FragmentScanBinding.contentNoInternet get() = guideTop1

class IdentifyFragment :
    SearchBaseHiltFragment<FragmentScanBinding>(),
    BaseBindingAdapter.ItemListener,
    ItemResultListener {
    /**
     * Scoped to this fragment, so imageUri, state and cancelled persist when the view is
     * recreated. The Lazy is kept separately and the property delegates to it.
     */
    private val identifyViewModelLazy = viewModels<IdentifyViewModel>()
    val identifyViewModel by identifyViewModelLazy

    /**
     * Scoped to the activity and shared with the camera, edit and detail destinations. It carries
     * query, title and stoneResult between them.
     */
    private val mainViewModelLazy = activityViewModels<MainViewModel>()
    val mainViewModel by mainViewModelLazy
    /**
     * Built lazily because layoutInflater needs an attached fragment. The adapter's item callbacks
     * are routed to this fragment.
     */
    private val resultAdapterLazy = lazy {
        FixedTypeBindingAdapter<ResultModel>(ResultModel.DIFF_CALLBACK, layoutInflater, R.layout.item_result).apply {
            listener = this@IdentifyFragment
        }
    }
    val resultAdapter by resultAdapterLazy

    /**
     * Set in onWindowReady. showSearchState(SUCCESS) needs it, so reaching that state before this
     * is set would throw.
     */
    lateinit var slideUpAnimation: Animation

    override fun getLayoutId(): Int =
        R.layout.fragment_identify

    override fun getStatusBarColor(): Int =
        Color.TRANSPARENT

    override fun isLightStatusBar(): Boolean =
        true

    override fun getScreenMode(): ScreenMode =
        ScreenMode.FULL_SCREEN

    /**
     * Main-looper handler, so the timeout task runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        val defaultIndex = 0
    }

    /**
     * One instance per fragment. removeCallbacks matches by identity, so reusing this object lets
     * each new post replace the pending one.
     */
    private val timeoutRunnable =
        RetrySearchTask(
            this,
        )

    /**
     * When the result panel is visible and its motion layout sits at the end state, back only
     * collapses the sheet by resetting progress to 0. Every other case clears the query and
     * returns to the camera.
     */
    override fun onHandleBack() {
        if (binding.flResult.visibility == View.VISIBLE) {
            if (binding.repoHolder.motionLayout.currentState == R.id.end) {
                binding.repoHolder.motionLayout.progress = 0f
            } else {
                // Clearing the query makes the next onWindowReady fall back to title.
                mainViewModel.query = ""
                navigateToAction(
                    R.id.identifyFragment,
                    ActionOnlyNavDirections(R.id.action_identifyFragment_to_cameraFragment),
                )
            }
        } else {
            mainViewModel.query = ""
            navigateToAction(
                R.id.identifyFragment,
                ActionOnlyNavDirections(R.id.action_identifyFragment_to_cameraFragment),
            )
        }
    }

    override fun onWindowReady() {
        InterstitialAds.loadInterstitial2(requireActivity())
        // An empty query falls back to title. For example, query "" and title "x" give imageUri
        // "x".
        identifyViewModel.imageUri = mainViewModel.query.ifEmpty { mainViewModel.title }
        binding.identifyViewModel = identifyViewModel
        binding.stoneData = identifyViewModel.currentResult
        binding.repoHolder.resultList.adapter = resultAdapter

        // Resource URI that plays the bundled raw search video.
        val videoUri = "android.resource://${requireActivity().packageName}/${R.raw.video_search}"
        binding.contentSearching.videoView.setOnPreparedListener(SearchVideoPreparedListener(this))
        binding.contentSearching.videoView.setOnErrorListener(IgnoreErrorListener.INSTANCE)
        binding.contentSearching.videoView.setVideoURI(Uri.parse(videoUri))
        slideUpAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)

        // Only the first WorkInfo is read. Null or empty lists, and work that is not yet finished,
        // are ignored. Finished covers succeeded, failed and cancelled work.
        observe(identifyViewModel.workInfos) { workInfos ->
            if (workInfos.isNullOrEmpty()) return@observe

            val workInfo = workInfos[0]

            if (workInfo.state.isFinished) {
                val valueKeyMap = workInfo.outputData.keyValueMap
                // If the key is missing or holds another type, the cast yields null and the
                // failure branch runs.
                val resultData = valueKeyMap["output_result"] as? Array<String>

                // Cancelling the timeout on any finished work keeps RetrySearchTask from firing
                // after a result has arrived.
                mainHandler.removeCallbacks(timeoutRunnable)

                if (!resultData.isNullOrEmpty()) {
                    identifyViewModel.fetchResult(resultData.toList())
                } else {
                    val context = requireContext()
                    // The network check comes first, so being offline outranks cancelled. With
                    // cancelled true and the network up, the result is SLOW_INTERNET; with
                    // neither, it is NO_RESULT.
                    val state =
                        when {
                            !context.isNetworkAvailable() -> {
                                SearchState.NO_INTERNET
                            }

                            identifyViewModel.cancelled -> {
                                SearchState.SLOW_INTERNET
                            }

                            else -> {
                                SearchState.NO_RESULT
                            }
                        }
                    showSearchState(state)
                }
            }
        }

        // Collection runs only while the view is at least STARTED and stops when the view's
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            identifyViewModel.eventFlow.collect { event ->
                when (event) {
                    ViewEvent.CancelEvent -> onHandleBack()
                    ViewEvent.ScanEvent -> {
                        showSearchState(SearchState.SEARCHING)
                        mainHandler.removeCallbacks(timeoutRunnable)
                        // 60000 ms is 60 seconds. The timeout is armed before onScan, so it covers
                        // the whole search.
                        mainHandler.postDelayed(timeoutRunnable, 60000L)
                        identifyViewModel.onScan()
                    }

                    ViewEvent.EditImageEvent -> {
                        val context = requireContext()
                        if (context.hasGalleryPermission()) {
                            navigateToAction(
                                R.id.identifyFragment,
                                ActionOnlyNavDirections(R.id.action_identifyFragment_to_editFragment),
                            )
                        } else {
                            // Without gallery permission, an error toast is shown instead of
                            // opening the editor.
                            val message = getString(R.string.text_error_file)
                            // Reuse the previous toast only while its view can still be updated
                            if (!isAtLeastSdk(Build.VERSION_CODES.R)) {
                                val toast = ToastHolder.toast
                                if (toast != null && toast.view != null) {
                                    toast.setText(message)
                                } else {
                                    ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                                }
                            } else {
                                ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                            }
                            ToastHolder.toast?.show()
                        }
                    }

                    is ViewEvent.NavigateToDetail -> {
                        // stoneResult is set before navigating so the detail screen can read it.
                        // Both happen only when showInterstitial2 invokes the callback.
                        InterstitialAds.showInterstitial2(requireActivity()) {
                            mainViewModel.stoneResult = event.result
                            navigateToAction(
                                R.id.identifyFragment,
                                ActionOnlyNavDirections(R.id.action_identifyFragment_to_detailFragment),
                            )
                        }
                    }

                    is ViewEvent.ShowResult -> {
                        val activity = requireActivity()
                        // Reads CountIdentify (default 0) and writes it back plus one, so 3
                        // becomes 4. This happens once per ShowResult, before the ad. apply()
                        // saves asynchronously.
                        val editor = activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit()
                        editor.putInt(
                            "CountIdentify",
                            activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getInt("CountIdentify", 0) + 1,
                        ).apply()
                        InterstitialAds.showInterstitial2(requireActivity()) {
                            // listData must not be empty, because first() throws on an empty list.
                            // The first entry becomes the headline result.
                            binding.stoneData = event.listData.first()
                            resultAdapter.submitList(event.listData)
                            showSearchState(SearchState.SUCCESS)
                        }
                    }

                    is ViewEvent.UpdateData -> {
                        binding.stoneData = event.result
                        // The list itself is unchanged, so a full rebind is used to refresh the
                        // rows.
                        resultAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Restores the saved state when the view is recreated. A search that was in progress is
        // restarted only if the network is up; otherwise NO_INTERNET is shown.
        if (identifyViewModel.state == SearchState.SEARCHING) {
            if (requireContext().isNetworkAvailable()) {
                // The earlier view's timeout may still be pending; it is replaced, not doubled.
                mainHandler.removeCallbacks(timeoutRunnable)
                mainHandler.postDelayed(timeoutRunnable, 60000L)
                showSearchState(SearchState.SEARCHING)
                identifyViewModel.onScan()
            } else {
                showSearchState(SearchState.NO_INTERNET)
            }
        } else {
            showSearchState(identifyViewModel.state)
        }
    }

    override fun onSuccess(item: UrlPhotoModel) = Unit

    /**
     * Passes the picked result with the adapter's current list to the view model, which answers
     * through the event flow.
     */
    override fun onFailure(stone: ResultModel) {
        identifyViewModel.onItemSelect(stone, resultAdapter.currentList)
    }

    /**
     * Any playing video is paused and its placeholder shown first. Only SEARCHING starts the video
     * again.
     */
    fun showSearchState(state: SearchState) {
        binding.stoneAdapter = state

        identifyViewModel.state = state

        if (binding.contentSearching.videoView.isPlaying) {
            binding.contentSearching.videoView.pause()
            binding.contentSearching.vPlaceholder.visible()
        }

        when (state) {
            SearchState.SEARCHING -> {
                binding.contentSearching.ctlSearching.show()
                binding.contentNoResult.ctlNoResult.hide()
                binding.contentNoInternet.ctlInternet.hide()
                // invisible rather than gone, so the edit button keeps its layout space.
                binding.ivEdit.invisible()
                binding.contentSearching.videoView.start()
                binding.flResult.hide()
            }

            SearchState.NO_INTERNET -> {
                binding.contentSearching.ctlSearching.hide()
                binding.contentNoResult.ctlNoResult.hide()
                binding.contentNoInternet.ctlInternet.show()
                binding.ivEdit.invisible()
                binding.flResult.hide()
            }

            SearchState.SLOW_INTERNET -> {
                binding.contentSearching.ctlSearching.hide()
                binding.contentNoResult.ctlNoResult.hide()
                binding.contentNoInternet.ctlInternet.show()
                binding.ivEdit.visible()
                binding.flResult.hide()
            }

            SearchState.NO_RESULT -> {
                binding.contentSearching.ctlSearching.hide()
                binding.contentNoResult.ctlNoResult.show()
                binding.contentNoInternet.ctlInternet.hide()
                binding.ivEdit.visible()
                binding.flResult.hide()
            }

            SearchState.SUCCESS -> {
                binding.contentSearching.ctlSearching.hide()
                binding.contentNoResult.ctlNoResult.hide()
                binding.contentNoInternet.ctlInternet.hide()
                binding.flResult.show()
                // Requires slideUpAnimation to be loaded already.
                binding.flResult.startAnimation(slideUpAnimation)
                binding.ivEdit.visible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only while the searching panel is visible, so other states stay paused
        // after returning.
        if (binding.contentSearching.ctlSearching.visibility == View.VISIBLE) {
            if (binding.contentSearching.videoView.isPlaying) {
                binding.contentSearching.videoView.pause()
                binding.contentSearching.vPlaceholder.visible()
            }
            binding.contentSearching.videoView.start()
        }
        AdHelper.onResumeAds(requireActivity())
    }

    /**
     * Pausing here and showing the placeholder hides the frozen video frame while the fragment is
     * not resumed.
     */
    override fun onPause() {
        super.onPause()
        AdHelper.onPauseAds(requireActivity())
        binding.contentSearching.videoView.pause()
        binding.contentSearching.vPlaceholder.visible()
    }
}
