/*
 * Lists the device's photo buckets and the images of the selected one, and sends a chosen image on
 * to editing or identification. The view model's photosLive fills the bucket list and copies the
 * selected bucket's images into bucketsLive, which drives the gallery grid and the empty state.
 * AlbumStateObserver handles the view model's events. Identification is gated by a daily count
 * read through BillingLauncher: at 3 or more without a watched video, WatchVideoActivity opens
 * first, and its onUnlock callback then navigates with the uri saved in selectedUri. The ad
 * callbacks check that a uri still opens before using it, and show an error toast otherwise.
 */
package com.pribetix.develop.branetec.ui.album

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.DiffUtil
import app.album.AlbumFragmentBase
import app.album.AlbumTouchListener
import app.album.onBucketSelected
import app.album.onEditPhoto
import app.album.onScanInsect
import app.album.updateBucketData
import app.data.model.BucketModel
import app.data.model.UriModel
import app.databinding.AlbumBinding
import app.ext.gone
import app.ext.hasGalleryPermission
import app.ext.isAtLeastSdk
import app.ext.observe
import app.ext.showDialogSettingFull
import app.ext.visible
import app.permission.PermissionConstants
import app.ui.ToastHolder
import app.ui.base.adapter.BaseBindingAdapter
import app.ui.base.adapter.FixedTypeBindingAdapter
import app.ui.base2.ScreenMode
import ads.callback.AdEventListener
import ads.interstitial.BillingLauncher
import ads.interstitial.InterstitialAds
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.BucketListHidden
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.BucketListShown
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.HideListBucket
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.NavigateToEditPhoto
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.NavigateToScanInsect
import com.pribetix.develop.branetec.ui.album.AlbumViewModel.UiEvent.ShowAllPhotos
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import util.log.LogUtils
import app.ext.hideSystemUI
import app.ext.showSystemUI
import java.io.InputStream
import java.util.Calendar

/**
 * Receives ad callbacks, bucket and gallery item events, and the unlock callback from the video
 * screen.
 */
class AlbumFragment :
    AlbumFragmentBase<AlbumBinding>(),
    AdEventListener,
    BaseBindingAdapter.ItemListener,
    WatchVideoActivity.UnlockListener {

    /**
     * Activity-scoped, so it outlives this fragment; the chosen uri is passed to it through
     * setTitle just before each navigation away from here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_album

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Pops the back stack only while albumFragment is the current destination.
     */
    override fun onHandleBack() {
        popBackStackIfCurrent(R.id.albumFragment)
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun getScreenMode(): ScreenMode {
        return ScreenMode.TRANSLUCENT_STATUS_BAR
    }


    /**
     * Returns false only when openInputStream throws. A null stream still counts as accessible,
     * and an error while closing is just logged, so close failures never turn the result to false.
     */
    fun checkAndRetryAccessUri(uri: Uri): Boolean {
        val inputStream: InputStream?
        try {
            inputStream =
                requireContext().contentResolver.openInputStream(uri) // Buka InputStream untuk URI
        } catch (e: Exception) {
            return false
        }

        if (inputStream != null) {
            try {
                inputStream.close() // Tutup InputStream jika bisa dibuka
            } catch (e: Exception) {
                LogUtils.log(e.toString())
            }
        }
        return true
    }


    val viewModel: AlbumViewModel by viewModels()

    private val bucketDiffCallback = BucketDiffCallback()
    private val galleryDiffCallback = GalleryDiffCallback()

    /**
     * Lazy, so layoutInflater is first read when onWindowReady attaches the adapter, not when the
     * fragment is constructed.
     */
    private val bucketAdapter by lazy {
        FixedTypeBindingAdapter(bucketDiffCallback, layoutInflater, R.layout.item_bucket).apply {
            listener = this@AlbumFragment
        }
    }

    private val galleryAdapter by lazy {
        FixedTypeBindingAdapter(galleryDiffCallback, layoutInflater, R.layout.item_galley).apply {
            listener = this@AlbumFragment
        }
    }


    /**
     * The adapters are attached before the observers are registered, so the first list emitted
     * already has a list to go into.
     */
    override fun onWindowReady() {
        InterstitialAds.loadInterstitial2(requireActivity())
        // This is a single static slot, so whichever album fragment last reached this point is the
        // one that receives onUnlock.
        WatchVideoActivity.unlockListener = this

        // set bucket name
        setBucketTitle(viewModel.bucketName)

        // set view model
        binding.viewModel = viewModel

        // set bucket adapter
        binding.galleryView.adapter = bucketAdapter

        // set gallery adapter
        binding.rvGallery.adapter = galleryAdapter

        binding.galleryView.addOnItemTouchListener(AlbumTouchListener(this))

        observe(viewModel.photosLive) { buckets ->

            buckets?.let {
                updateBucketData(viewModel)
                bucketAdapter.submitList(buckets)
                // The match is on exact name text; "All photo " with its trailing space has to
                // stay identical here and in the checks below, or the fallback and empty-state
                // logic stop matching.
                val selectedBucket = buckets.firstOrNull { viewModel.bucketName == it.name }
                if (selectedBucket == null) {
                    // The saved bucket is missing from the new list, for example after its folder
                    // is emptied, so the screen falls back to the all-photos name and publishes
                    // it.
                    viewModel.bucketName = "All photo "
                    setBucketTitle(viewModel.bucketName)
                    viewModel.bucketNameLive.value = viewModel.bucketName
                } else {
                    viewModel.bucketsLive.value = selectedBucket.images
                }
            }
        }

        // Any non-null list, including an empty one, hides the progress bar; only a null value
        // leaves it showing.
        observe(viewModel.bucketsLive) {
            it?.let {
                binding.progressBar.gone()
                galleryAdapter.submitList(it)
                if (it.isEmpty()) {
                    // The title arrow is removed and showGrid set only when the empty list belongs
                    // to the all-photos title; an empty named bucket keeps its arrow.
                    if (binding.actionBarTitle.text.toString() == "All photo ") {
                        binding.actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        viewModel.showGrid = true
                    }
                    binding.rvGallery.gone()
                    binding.ctlEmpty.visible()
                } else {
                    viewModel.showGrid = false
                    binding.actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_polygon,
                        0
                    )
                    binding.rvGallery.visible()
                    binding.ctlEmpty.gone()
                }
            }
        }

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle;
        // each launch creates a fresh AlbumStateObserver.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect(AlbumStateObserver()::emit)
        }

        // check permission
        val isPermissionGranted = requireContext().hasGalleryPermission()
        // The trailing lambda passed to the settings dialog sets bucketNameLive to the all-photos
        // name.
        if (!isPermissionGranted) showDialogSettingFull(
            PermissionConstants.GALLERY_PERMISSIONS,
            R.string.title_dialog_permission,
            R.string.content_dialog_full_permission
        ) {
            viewModel.bucketNameLive.value = "All photo "
        }
    }

    /**
     * Sets the title first, then hands the bucket to onBucketSelected.
     */
    override fun onAdReady(bucket: BucketModel) {
        setBucketTitle(bucket.name)
        onBucketSelected(viewModel, bucket)
    }

    /**
     * Written only by the NavigateToScanInsect event and read by onUnlock after the video screen
     * closes.
     */
    private var selectedUri: String? = ""

    override fun onAdShown(item: UriModel) {
        if (checkAndRetryAccessUri(item.uri)) {
            onEditPhoto(viewModel, item.uri.toString())
        } else {
            val context = requireContext()
            val message = getString(R.string.text_error_file)
            // Reuse the current toast where possible, otherwise create a new one
            if (!isAtLeastSdk(30)) {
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

    /**
     * Same check and error toast as onAdShown, but a readable uri goes to onScanInsect instead of
     * onEditPhoto.
     */
    override fun onAdClosed(item: UriModel) {
        if (checkAndRetryAccessUri(item.uri)) {
            onScanInsect(viewModel, item.uri.toString())
        } else {
            val context = requireContext()
            val message = getString(R.string.text_error_file)
            // Reuse the current toast where possible, otherwise create a new one
            if (!isAtLeastSdk(30)) {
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

    /**
     * Items are the same when their ids match; their contents are the same when the two models are
     * equal, which decides whether a row is rebound.
     */
    class GalleryDiffCallback : DiffUtil.ItemCallback<UriModel>() {

        override fun areItemsTheSame(oldItem: UriModel, newItem: UriModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UriModel, newItem: UriModel): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * Buckets are matched by name, so two buckets with the same name count as one item when the
     * list is diffed.
     */
    class BucketDiffCallback : DiffUtil.ItemCallback<BucketModel>() {

        override fun areItemsTheSame(oldItem: BucketModel, newItem: BucketModel): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: BucketModel, newItem: BucketModel): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Resets CountIdentify to 0 in BILLING_STATUS whenever the stored dayOfYear differs from
     * today. A missing key reads as 0, which never equals a real day, so it resets. This method
     * reads dayOfYear but never writes it.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().showSystemUI()
        val preferences: SharedPreferences =
            requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
        val currentDayOfYear = preferences.getInt("dayOfYear", 0)
        // DAY_OF_YEAR ranges from 1 to 366 and the year is not compared, so day 45 of one year and
        // day 45 of the next count as the same day.
        val nowDayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]


        if (currentDayOfYear != nowDayOfYear) {
            // new day: reset the identify counter
            val activity = requireActivity()
            val prefs: SharedPreferences =
                activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
            prefs.edit().putInt("CountIdentify", 0).apply()
        }
    }

    inner class AlbumStateObserver : FlowCollector<AlbumViewModel.UiEvent> {
        override suspend fun emit(value: AlbumViewModel.UiEvent) {
            when (value) {
                is NavigateToScanInsect -> {
                    // Saved before any branching, so that onUnlock can still navigate with this
                    // uri once a video has been watched.
                    selectedUri = value.uri
                    val isResultActivity = BillingLauncher.getDayOfYear(requireActivity())
                    val dayOfYear: Int =
                        Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

                    // When the stored day differs, today's day is saved first. Both branches then
                    // apply the same gate: a count of 2 navigates, a count of 3 without a watched
                    // video opens WatchVideoActivity, and a count of 3 with a watched video
                    // navigates.
                    if (isResultActivity != dayOfYear) {
                        BillingLauncher.setDayOfYear(requireActivity(), dayOfYear)

                        val countIdentify = BillingLauncher.getCountIdentify(requireActivity())
                        if (countIdentify >= 3 && !BillingLauncher.isVideoWatched(requireActivity())) {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    WatchVideoActivity::class.java
                                )
                            )
                        } else {
                            navigateToIdentify(value.uri)
                        }
                    } else {
                        val countIdentify = BillingLauncher.getCountIdentify(requireActivity())
                        if (countIdentify >= 3 && !BillingLauncher.isVideoWatched(requireActivity())) {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    WatchVideoActivity::class.java
                                )
                            )
                        } else {
                            navigateToIdentify(value.uri)
                        }
                    }
                }

                is NavigateToEditPhoto -> {
                    // Passes the uri through mainViewModel and then moves to the edit screen, but
                    // only from albumFragment.
                    mainViewModel.setTitle(value.uri)
                    navigateToAction(
                        R.id.albumFragment,
                        ActionOnlyNavDirections(R.id.action_albumFragment_to_editFragment)
                    )
                }

                is BucketListShown -> {
                    // Despite the event's name, this leaves the album screen by popping it when it
                    // is current.
                    popBackStackIfCurrent(R.id.albumFragment)
                }

                is BucketListHidden -> {
                    // Toggles the bucket panel's visibility, then rebinds every bucket row with
                    // notifyDataSetChanged, not through the diff callback.
                    if (binding.layoutBucket.visibility == View.GONE) {
                        binding.layoutBucket.visible()
                    } else {
                        binding.layoutBucket.gone()
                    }
                    bucketAdapter.notifyDataSetChanged()
                }

                is HideListBucket -> {
                    binding.layoutBucket.gone()
                }

                // A singleton event, so it is matched by equality rather than with is.
                ShowAllPhotos -> {
                    setBucketTitle(viewModel.bucketName)
                }
            }
        }
    }

    private fun setBucketTitle(bucketName: String) {
        // An empty name shows "0" rather than a blank title.
        binding.actionBarTitle.text = bucketName.takeIf { it.isNotEmpty() } ?: "0"
    }

    /**
     * Called through the static WatchVideoActivity.unlockListener set in onWindowReady; it uses
     * the fragment's own lifecycle scope, not the view's.
     */
    override fun onUnlock() {
        // Depends on the uri stored by the most recent NavigateToScanInsect event.
        // The video screen still covers this one (navigation would be dropped while it is stopped):
        // navigate once this screen is resumed.
        lifecycleScope.launchWhenResumed {
        navigateToIdentify(selectedUri!!)
        }
    }

    /**
     * Shared by the daily gate and onUnlock; it passes the uri through mainViewModel and navigates
     * only from albumFragment.
     */
    fun navigateToIdentify(uri: String) {
        mainViewModel.setTitle(uri)
        navigateToAction(
            R.id.albumFragment,
            ActionOnlyNavDirections(R.id.action_albumFragment_to_identifyFragment)
        )
    }

    /**
     * Paired with showSystemUI in onResume, so the system bars are shown while this screen is
     * resumed and hidden when it pauses.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideSystemUI()
    }
}
