/*
 * Plays a bundled intro video full screen, then moves to the camera screen once the view model
 * reports that the splash is finished. onWindowReady sets up the video listeners, loads the video
 * when the skip state arrives, and starts collecting view-model events. onResume and onPause start
 * and pause the video while hiding and restoring the system bars. A Finished event shows an
 * interstitial ad, and navigation happens only from that ad's close callback.
 */
package com.pribetix.develop.branetec.ui.splash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import ads.interstitial.InterstitialAds
import app.databinding.SplashFragmentBinding
import app.ext.observe
import app.branetec.splash.ScaleVideoOnPreparedListener
import app.branetec.splash.ShowSkipButtonTask
import app.branetec.splash.SplashBaseHiltFragment
import app.branetec.splash.SplashCompletionListener
import app.ui.base2.ScreenMode
import app.ext.hideSystemUI
import app.ext.showSystemUI
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.flow.collect

class SplashFragment : SplashBaseHiltFragment<SplashFragmentBinding>() {

    companion object {
        const val fragmentIndex = 0
    }

    val viewModel : SplashViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun getStatusBarColor(): Int = 0

    override fun isLightStatusBar(): Boolean = true

    override fun getScreenMode(): ScreenMode {
        return ScreenMode.FULL_SCREEN
    }

    override fun onWindowReady() {
        InterstitialAds.loadInterstitial2(requireActivity())
        binding.viewModel = viewModel
        binding.introVideo.setOnPreparedListener(ScaleVideoOnPreparedListener(this))
        binding.introVideo.setOnCompletionListener(SplashCompletionListener(this))
        // Runs on every skipState emission, whatever its value: it sets the video source from the
        // raw resource and schedules ShowSkipButtonTask 5,000 ms later on the main thread.
        observe(viewModel.skipState) {
            val videoPath = "android.resource://${requireActivity().packageName}/${R.raw.intro_video}"
            binding.introVideo.setVideoURI(Uri.parse(videoPath))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ShowSkipButtonTask(this), 5_000)
        }
        // The events channel is rendezvous, so a Finished sent while the view is below STARTED
        // waits in the view model until collection resumes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    SplashViewModel.ViewEvent.Finished -> {
                        InterstitialAds.showInterstitial2(requireActivity(), object : InterstitialAds.InterstitialCloseListener {
                            override fun onClosed() {
                                navigateToAction(R.id.splashFragment, ActionOnlyNavDirections(R.id.action_splashFragment_to_cameraFragment))
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().hideSystemUI()
        binding.introVideo.start()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().showSystemUI()
        binding.introVideo.pause()
    }

}
