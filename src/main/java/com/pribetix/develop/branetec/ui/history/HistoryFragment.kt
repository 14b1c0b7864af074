/*
 * Shows the saved stone history as a list and lets the user select, delete and share entries. It
 * also carries out one-off events sent by HistoryViewModel. onWindowReady sets up the list and
 * registers for the delete dialog's result. It then observes the selection state and the stone
 * list, and collects UI events while the view is started. The detail, delete-dialog and share
 * events first show an interstitial, and its close listener does the actual work. Data for the
 * next screen goes through the activity-scoped MainViewModel: stoneResult for the detail screen
 * and photos for the delete dialog.
 */
package com.pribetix.develop.branetec.ui.history

import android.content.Context
import android.content.Intent
import android.view.View
import ads.interstitial.InterstitialAds
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.DiffUtil
import app.data.model.ResultModel
import app.data.model.StoneModel
import app.databinding.FragmentHistoryBinding
import app.decoration.HeaderItemDecoration
import app.history.ActionHistoryToDeleteDialog
import app.history.HiltHistoryFragment
import app.history.HistoryHeaderPredicate
import app.ui.adapter.HistoryAdapter
import app.ui.base2.ScreenMode
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import tracking.ActivityTracker
import app.ext.gone
import app.ext.gone as hide
import app.ext.observe
import app.ext.visible as show
import app.ext.visible

// The binding's fields under the names this screen uses.
private val FragmentHistoryBinding.tvSelect get() = optionButton
private val FragmentHistoryBinding.rvHistory get() = historyList
private val FragmentHistoryBinding.ctlNavigation get() = navigationBar

@AndroidEntryPoint
class HistoryFragment : HiltHistoryFragment<FragmentHistoryBinding>(), HistoryAdapter.HistoryItemListener {
    private val historyViewModel: HistoryViewModel by viewModels()
    /**
     * Scoped to the activity, so values written here are still there when the detail screen or
     * delete dialog reads them.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Rows count as the same item when their ids match, and are redrawn when equals reports any
     * other difference.
     */
    class StoneDiffCallback : DiffUtil.ItemCallback<StoneModel>() {
        override fun areItemsTheSame(oldItem: StoneModel, newItem: StoneModel): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StoneModel, newItem: StoneModel): Boolean = oldItem == newItem
    }

    private val diffCallback = StoneDiffCallback()
    /**
     * Lazy, so layoutInflater is read only when onWindowReady first uses the adapter, not while
     * the fragment is being constructed.
     */
    private val stoneAdapter by lazy {
        HistoryAdapter(diffCallback, layoutInflater).apply {
            listener = this@HistoryFragment
        }
    }

    /**
     * Runs only after the interstitial closes. It passes the stone's name and wikiUrl to the
     * detail screen, with the other ResultModel fields set to zero or empty values.
     */
    class OpenDetailAction(
        private val fragment: HistoryFragment,
        private val event: HistoryViewModel.UiEvent.NavigateToSearch
    ) : InterstitialAds.InterstitialCloseListener {
        override fun onClosed() {
            fragment.apply {
                mainViewModel.stoneResult = ResultModel(
                    event.stone.name,
                    0.0,
                    event.stone.wikiUrl,
                    "",
                    arrayListOf()
                )

                navigateToAction(
                    R.id.historyFragment,
                    ActionOnlyNavDirections(R.id.action_historyFragment_to_detailFragment)
                )
            }
        }
    }

    class ShareStoneAction(
        private val fragment: HistoryFragment,
        private val event: HistoryViewModel.UiEvent.ShareStones
    ) : InterstitialAds.InterstitialCloseListener {
        override fun onClosed() {
            // requireContext throws if the fragment has been detached by the time the ad closes.
            fragment.shareText(fragment.requireContext(), event.url)
        }
    }

    class SelectAllAction(
        private val event: HistoryViewModel.UiEvent.ShowDeleteDialog,
        private val fragment: HistoryFragment
    ) : InterstitialAds.InterstitialCloseListener {
        override fun onClosed() {
            // True only when every row is selected. For example, 5 chosen of sizeData 5 gives
            // true, while 3 of 5 gives false; the flag goes to the delete dialog.
            val allStonesSelected = event.stones.size == event.sizeData
            val actionDeleteDialog = ActionHistoryToDeleteDialog(allStonesSelected)
            // The dialog reads the stones to delete from mainViewModel.photos, as a single-row delete does.
            fragment.mainViewModel.photos.clear()
            fragment.mainViewModel.photos.addAll(event.stones)
            fragment.navigateToAction(R.id.historyFragment, actionDeleteDialog)
        }
    }

    inner class ViewEventCollector(
        private val fragment: HistoryFragment
    ) : FlowCollector<HistoryViewModel.UiEvent> {
        /**
         * Maps each event to an action; the three ad-gated events hand their payload to a
         * close-listener class.
         */
        override suspend fun emit(value: HistoryViewModel.UiEvent) {
            when (value) {
                is HistoryViewModel.UiEvent.NavigateToSearch ->
                    InterstitialAds.showInterstitial2(fragment.requireActivity(), OpenDetailAction(fragment, value))

                is HistoryViewModel.UiEvent.ShowDeleteDialog ->
                    InterstitialAds.showInterstitial2(fragment.requireActivity(), SelectAllAction(value, fragment))

                is HistoryViewModel.UiEvent.ShareStones ->
                    InterstitialAds.showInterstitial2(fragment.requireActivity(), ShareStoneAction(fragment, value))

                is HistoryViewModel.UiEvent.RefreshAtPosition ->
                    fragment.stoneAdapter.notifyItemRangeChanged(value.index, 1, null)

                // Rebinds every visible row, since the diff callback has no changed list to
                // compare.
                HistoryViewModel.UiEvent.ClearSearch -> fragment.stoneAdapter.notifyDataSetChanged()

                HistoryViewModel.UiEvent.SearchNow -> {
                    fragment.popBackStackIfCurrent(R.id.historyFragment)
                }
            }
        }
    }

    override fun onHandleBack() {
        // The back press is passed to the view model, which decides what it means, for example
        // leaving selection mode.
        historyViewModel.onBackDevice()
    }

    @Suppress("DEPRECATION")
    @OptIn(InternalCoroutinesApi::class)
    override fun onWindowReady() {
        // Requests an interstitial up front, before any event can call showInterstitial2.
        InterstitialAds.loadInterstitial2(requireActivity())
        binding.apply {
            viewModel = historyViewModel
            rvHistory.addItemDecoration(
                HeaderItemDecoration(rvHistory, true, HistoryHeaderPredicate(this@HistoryFragment))
            )
            rvHistory.adapter = stoneAdapter
        }

        // The delete dialog hands back the stones that should be removed
        setFragmentResultListener("delete_request") { _, bundle ->
            val stones = bundle.getParcelableArrayList<StoneModel>("delete_stone")
            // A missing or empty list is ignored, so closing the dialog without stones deletes
            // nothing.
            if (stones?.isNotEmpty() == true) {
                historyViewModel.onDeleteStones(stones)
            }
        }

        // first turns selection mode on, second picks the Deselect or Select all label, and third
        // is the number of selected stones.
        observe(historyViewModel.selectionState) { selectionState ->
            if (selectionState != null) {
                binding.setShowEmpty(selectionState.first)
                if (selectionState.first) {
                    binding.layoutOption.visible()
                    binding.ctlNavigation.gone()
                    binding.tvSelect.text = if (selectionState.second) getString(R.string.text_deselect)
                    else getString(R.string.text_select_all)
                    // With 1 selected the singular string is used, with 3 the plural; with 0 a
                    // prompt appears and the options are dimmed to 0.4.
                    if (selectionState.third > 0) {
                        binding.layoutOption.alpha = 1f
                        binding.emptyText.text =
                            getString(if (selectionState.third < 2) R.string.text_item else R.string.text_items, selectionState.third)
                    } else {
                        binding.emptyText.text =
                            getString(R.string.text_select_item)
                        binding.layoutOption.alpha = 0.4f
                    }
                } else {
                    binding.tvSelect.text = getString(R.string.text_select)
                    // INVISIBLE keeps the option bar's space in the layout, unlike gone().
                    binding.layoutOption.visibility = View.INVISIBLE
                    binding.ctlNavigation.visible()
                }
            }
        }

        observe(historyViewModel.stones) { stones ->
            if (stones != null) {
                // The view model is told about the new list before the adapter receives it.
                historyViewModel.updateStone()
                stoneAdapter.submitList(stones)
                if (stones.isEmpty()) {
                    binding.rvHistory.gone()
                    binding.layoutEmpty.visible()
                    binding.tvSelect.hide()
                    // With no stones left, selection mode is switched off so the option bar does
                    // not stay on an empty screen.
                    historyViewModel.disableSelect()
                } else {
                    binding.rvHistory.visible()
                    binding.layoutEmpty.gone()
                    binding.tvSelect.show()
                }
            }
        }

        // launchWhenStarted pauses collection whenever the view drops below STARTED; this
        // deprecated call is why the method suppresses deprecation.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            historyViewModel.uiEvents.collect(ViewEventCollector(this@HistoryFragment))
        }
    }


    /**
     * A single-row delete puts just this stone in photos and passes false, since not every row is
     * selected.
     */
    override fun onItemDelete(stone: StoneModel) {
        mainViewModel.photos.clear()
        mainViewModel.photos.add(stone)
        val actionDelete = ActionHistoryToDeleteDialog(false)
        navigateToAction(R.id.historyFragment, actionDelete)
    }

    override fun onItemClick(stone: StoneModel) {
        // A tap shares the stone's wikiUrl directly, without an interstitial.
        shareText(requireContext(), stone.wikiUrl)
    }

    override fun onSwipeStateChange(isCheck: Boolean, stone: StoneModel) {
        // A swipe that checks the row selects the stone; otherwise the swipe is closed, keyed by
        // the id as a string.
        if (isCheck) historyViewModel.onStoneSelected(stone)
        else stoneAdapter.swipeStates.close(stone.id.toString())
    }

    private fun shareText(c: Context, txt: String) {
        val intent = Intent()
        // Any failure, such as no app to handle the chooser, is only printed, so sharing quietly
        // does nothing.
        try {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share stones")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, txt)
            c.startActivity(Intent.createChooser(intent, "Share via.."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    override fun getStatusBarColor(): Int {
        // -0x1 is 0xFFFFFFFF as an Int, which is opaque white in ARGB.
        return -0x1
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun getScreenMode(): ScreenMode {
        return ScreenMode.NORMAL_SCREEN
    }

    override fun onResume() {
        super.onResume()
        // The tracker is told about the host activity each time this screen resumes or pauses.
        ActivityTracker.onResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.onPause(requireActivity())
    }
}
