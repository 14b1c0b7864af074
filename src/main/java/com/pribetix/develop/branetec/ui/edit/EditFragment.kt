/*
 * Runs an image crop screen. It loads the image URI held in the activity-scoped MainViewModel into
 * a crop view, lists aspect-ratio choices from EditViewModel, and reacts to events from
 * EditViewModel's aspectRatioEventsFlow. Ratio events lock or free the crop frame, two events
 * rotate by plus or minus 90 degrees while keeping the chosen ratio, and one event flips the image
 * horizontally. The search event copies the ratio, rotation and flip state into MainViewModel and
 * then navigates to the identify screen. Saving is gated by a count read through BillingLauncher:
 * at 3 or more without a purchase, WatchVideoActivity opens, and its unlock callback to this
 * fragment performs the save.
 */
package com.pribetix.develop.branetec.ui.edit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ui.base.adapter.BaseBindingAdapter
import app.ui.base.adapter.FixedTypeBindingAdapter
import app.ui.base2.ScreenMode
import ads.interstitial.BillingLauncher
import ads.callback.AdResultListener
import app.databinding.EditBaseBinding
import app.data.model.AspectModel
import app.edit.EditCropCompleteListener
import app.edit.EditCropMoveListener
import app.edit.HiltEditFragment
import app.ext.getAppDirectory
import app.ext.observe
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.activity.WatchVideoActivity
import kotlinx.coroutines.flow.collect
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditFragment : HiltEditFragment<EditBaseBinding>(),
    BaseBindingAdapter.ItemListener,
    AdResultListener, WatchVideoActivity.UnlockListener {
    /**
     * EditViewModel is scoped to this fragment, and MainViewModel to the activity, so values
     * written to MainViewModel are still there after navigating away and back.
     */
    private val editViewModelLazy = viewModels<EditViewModel>()
    private val mainViewModelLazy = activityViewModels<MainViewModel>()

    override fun getLayoutId() = R.layout.fragment_edit
    override fun getStatusBarColor() = Color.TRANSPARENT
    override fun onHandleBack() { popBackStackIfCurrent(R.id.editFragment) }
    override fun isLightStatusBar() = false
    override fun getScreenMode() = ScreenMode.FULL_SCREEN

    /**
     * Created on first use in onWindowReady, with this fragment as its listener, so item clicks
     * arrive in onItemClick.
     */
    private val aspectAdapter by lazy {
        FixedTypeBindingAdapter(
            AspectModel.DIFF_CALLBACK,
            layoutInflater,
            R.layout.item_aspect_ratio,
        ).apply {
            listener = this@EditFragment
        }
    }

    val editViewModel get() = editViewModelLazy.value
    private val mainViewModel get() = mainViewModelLazy.value
    override fun onWindowReady() {
        // The listener is held on the WatchVideoActivity class itself, so it is reassigned each
        // time the window is ready, pointing unlock callbacks at the current instance.
        WatchVideoActivity.unlockListener = this
        // When a query is already stored, the ratio saved with it at the search event is restored
        // before the binding receives the view model.
        if (mainViewModel.query.isNotEmpty()) {
            editViewModel.currentAspectRatio = mainViewModel.aspectRatio
        }
        binding.setEditViewModel(editViewModel)
        // The non-empty title is used as the image URI string; with an empty title the crop view
        // gets no image and saveCroppedImage writes nothing.
        if (mainViewModel.title.isNotEmpty()) {
            binding.cropView.clearAspectRatio()
            binding.cropView.setImageUriAsync(mainViewModel.title.toUri())
            binding.cropView.setAutoZoomEnabled(true)
            binding.cropView.setMultiTouchEnabled(false)
            binding.cropView.setOnCropImageCompleteListener(EditCropMoveListener(this))
            binding.cropView.setOnSetImageUriCompleteListener(EditCropCompleteListener(this))
        }

        binding.filterList.adapter = aspectAdapter
        // Any non-null change redraws the whole list so every item can re-read the current
        // selection; null is ignored.
        observe(editViewModel.currentRatio) {
            if (it != null) aspectAdapter.notifyDataSetChanged()
        }
        observe(editViewModel.ratios) {
            // A null list leaves the adapter's current list in place.
            aspectAdapter.submitList(it ?: return@observe)
        }
        // launchWhenStarted pauses collection while the view is below STARTED, and the scope ends
        // with the view lifecycle, so events only touch a live binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            editViewModel.aspectRatioEventsFlow.collect {
                when (it) {
                    EditViewModel.AspectRatioEvent.Unselected -> {
                        popBackStackIfCurrent(R.id.editFragment)
                    }
                    EditViewModel.AspectRatioEvent.RatioFree -> {
                        binding.cropView.clearAspectRatio()
                        binding.cropView.resetCropRect()
                    }
                    EditViewModel.AspectRatioEvent.Ratio1x1 -> {
                        setAspectRatio(1, 1)
                    }
                    EditViewModel.AspectRatioEvent.Ratio16x9 -> {
                        setAspectRatio(16, 9)
                    }
                    EditViewModel.AspectRatioEvent.Ratio2x3 -> {
                        setAspectRatio(2, 3)
                    }
                    EditViewModel.AspectRatioEvent.Ratio3x2 -> {
                        setAspectRatio(3, 2)
                    }
                    EditViewModel.AspectRatioEvent.Ratio3x4 -> {
                        setAspectRatio(3, 4)
                    }
                    EditViewModel.AspectRatioEvent.Ratio4x3 -> {
                        setAspectRatio(4, 3)
                    }
                    EditViewModel.AspectRatioEvent.Ratio4x5 -> {
                        setAspectRatio(4, 5)
                    }
                    EditViewModel.AspectRatioEvent.Ratio5x4 -> {
                        setAspectRatio(5, 4)
                    }
                    EditViewModel.AspectRatioEvent.Ratio9x16 -> {
                        setAspectRatio(9, 16)
                    }
                    EditViewModel.AspectRatioEvent.Failed -> {
                        // The flip state set here is later copied into MainViewModel.hasPermission
                        // at the search event.
                        binding.cropView.flipImageHorizontally()
                    }
                    EditViewModel.AspectRatioEvent.Processing -> {
                        // Processing rotates by +90 and Completed by -90, both through
                        // applyRotation, which re-applies any listed fixed ratio afterwards.
                        applyRotation(90)
                    }
                    EditViewModel.AspectRatioEvent.Completed -> {
                        applyRotation(-90)
                    }
                    is EditViewModel.AspectRatioEvent.SearchStoneByImage -> {
                        // Rotation in degrees goes into retryCount and the flip flag into
                        // hasPermission, all set before navigation so the next screen reads the
                        // current state.
                        mainViewModel.setQuery(it.uriString)
                        mainViewModel.aspectRatio = editViewModel.currentAspectRatio
                        mainViewModel.retryCount = binding.cropView.getRotatedDegrees()
                        mainViewModel.hasPermission = binding.cropView.isFlippedHorizontally
                        navigateToAction(
                            R.id.editFragment,
                            ActionOnlyNavDirections(R.id.action_editFragment_to_identifyFragment)
                        )
                    }
                    EditViewModel.AspectRatioEvent.Cancelled -> {
                        // Past the daily limit, users without a purchase watch a video before saving
                        if (BillingLauncher.getDayOfYear(requireActivity()) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                            BillingLauncher.setDayOfYear(requireActivity(), Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                            if (BillingLauncher.getIdentifyCount(requireActivity()) >= 3) {
                                if (!BillingLauncher.isPurchased(requireActivity())) {
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            WatchVideoActivity::class.java
                                        )
                                    )
                                } else saveCroppedImage()
                            } else saveCroppedImage()
                        } else {
                            if (BillingLauncher.getIdentifyCount(requireActivity()) >= 3) {
                                if (!BillingLauncher.isPurchased(requireActivity())) {
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            WatchVideoActivity::class.java
                                        )
                                    )
                                } else saveCroppedImage()
                            } else saveCroppedImage()
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(aspectModel: AspectModel) {
        // The click is only forwarded; the crop view changes later, when EditViewModel emits a
        // ratio event.
        editViewModel.selectAspectRatio(aspectModel)
    }

    // Rotates the image and keeps the selected fixed ratio, if any
    private fun applyRotation(degrees: Int) {
        // For example, with ratios loaded and currentAspectRatio "4:5", rotating re-locks the
        // frame to 4:5. "1:1", a free ratio or any unlisted string gives (0, 0), so no ratio is
        // set after the rotation.
        val ratio: Pair<Int,Int> = if (editViewModel.ratios.value != null) {
            when (editViewModel.currentAspectRatio) {
                "16:9" -> Pair(16, 9)
                "2:3" -> Pair(2, 3)
                "3:2" -> Pair(3, 2)
                "3:4" -> Pair(3, 4)
                "4:3" -> Pair(4, 3)
                "4:5" -> Pair(4, 5)
                "5:4" -> Pair(5, 4)
                "9:16" -> Pair(9, 16)
                else -> Pair(0, 0)
            }
        } else {
            Pair(0, 0)
        }
        // The ratio is applied after the rotation so the locked frame matches the rotated image.
        binding.cropView.rotateImage(degrees)
        if (ratio.first != 0 && ratio.second != 0) {
            binding.cropView.setAspectRatio(ratio.first, ratio.second)
        }
    }

    private fun setAspectRatio(x: Int, y: Int) {
        // Every fixed-ratio event passes through here, e.g. Ratio16x9 calls this with 16 and 9.
        binding.cropView.clearAspectRatio()
        binding.cropView.setAspectRatio(x, y)
    }

    private fun saveCroppedImage() {
        val folder = getAppDirectory(requireActivity(), getString(R.string.app_name))
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // The name comes from the current time down to the second, so two saves within the same
        // second produce the same file name.
        val fileName = format.format(System.currentTimeMillis()) + ".jpg"
        val file = File(folder, fileName)
        // Creating the File above only builds a path; nothing is written unless an image source is
        // present.
        if (mainViewModel.title.isNotEmpty()) {
            binding.cropView.saveCroppedImageAsync(file.toUri())
        }
    }

    /**
     * Casts the base class's binding on every access.
     */
    private val binding get() = getBinding() as EditBaseBinding

    override fun onResume() {
        super.onResume()
        val sharedPref = requireActivity().getSharedPreferences(
            "BILLING_STATUS", Context.MODE_PRIVATE)
        // A missing key gives 0, which never equals DAY_OF_YEAR (1 to 366), so the first run also
        // resets the counter.
        val day = sharedPref.getInt("dayOfYear", 0)

        // Reset the identify counter on a new day
        if (day != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            // Only "CountIdentify" is reset here; "dayOfYear" is not rewritten by this method.
            requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit()
                .putInt("CountIdentify", 0).apply()
        }
    }

    override fun onUnlock() {
        // Runs when WatchVideoActivity reports an unlock, and saves without rechecking the count
        // or purchase state.
        saveCroppedImage()
    }
}
