/*
 * Shows a full-screen pager of preview images. onViewSetup wires the adapter and page listener,
 * hands the main view model's image list to PreviewViewModel, then collects its events. UpdateData
 * replaces the adapter items, restores a valid page and refreshes the counter, while Dismiss
 * leaves through the navigation back stack.
 */
package com.pribetix.develop.branetec.ui.preview

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.adapter.SimpleBindingAdapter
import app.ui.base.adapter.SimpleBindingAdapter.ItemListener
import ads.callback.ItemResultListener
import app.data.model.ResultModel
import app.data.model.UrlPhotoModel
import app.databinding.PreviewPagerBinding
import app.preview.HiltPreviewDialog
import app.preview.PreviewPageChangeListener
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import kotlinx.coroutines.flow.collect

class PreviewDialog : HiltPreviewDialog<PreviewPagerBinding>(), ItemResultListener,
    ItemListener {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val previewViewModel by viewModels<PreviewViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun getLayoutId(): Int = R.layout.dialog_preview

    /**
     * The destination check stops a repeated Dismiss, or a press after the dialog has left, from
     * popping the screen underneath.
     */
    override fun onBackPressedHook() {
        if (findNavController().currentDestination?.id == R.id.previewDialog) {
            findNavController().popBackStack()
        }
    }

    override fun onSuccess(item: UrlPhotoModel) {

    }

    override fun onFailure(stone: ResultModel) {

    }

    /**
     * Built on first use with this dialog as item listener; getAdapter returns this same instance.
     */
    private val pagerAdapter by lazy {
        SimpleBindingAdapter<UrlPhotoModel>(
            layoutInflater, R.layout.item_viewpager
        ).apply { listener = this@PreviewDialog }
    }

    override fun onViewSetup() {
        binding.viewModel = previewViewModel
        binding.pager.apply {
            adapter = pagerAdapter
            // Keeps one page laid out on each side of the current one.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(PreviewPageChangeListener(this@PreviewDialog))
        }

        previewViewModel.loadData(mainViewModel.stoneResult.listImage)

        // Collection pauses while the view is below STARTED and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            previewViewModel.events.collect { event ->
                when (event) {
                    PreviewViewModel.PreviewEvent.Dismiss -> onBackPressedHook()
                    is PreviewViewModel.PreviewEvent.UpdateData -> {
                        // An index outside the new list falls back to the first page: with 3
                        // items, index 5 becomes 0, and an empty list gives the range 0..-1, so
                        // any index becomes 0.
                        val index =
                            if (previewViewModel.index in 0..event.list.size - 1) previewViewModel.index
                            else INITIAL_PAGE
                        pagerAdapter.items = event.list
                        pagerAdapter.notifyDataSetChanged()
                        try {
                            binding.pager.setCurrentItem(index, false)
                            // The counter is 1-based, so page index 2 of 3 items shows 3 and 3.
                            binding.counterView.text = getString(
                                R.string.text_page, binding.pager.currentItem + 1,
                                pagerAdapter.items?.size ?: 0
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

    }

    /** For PreviewPageChangeListener. */
    fun getViewModel() = previewViewModel

    fun getAdapter() = pagerAdapter

    override fun onStart() {
        super.onStart()
        // Runs on every start so the window fills the screen both ways; with no dialog nothing
        // happens.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
