/*
 * Handles a back press: in selection mode it leaves selection, clearing every loaded stone's flags
 * and the search; otherwise it asks the screen to search.
 */
package app.history

import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onBackDevice(viewModel: HistoryViewModel) {
    if (viewModel.selected) {
        viewModel.selected = false
        viewModel.selectAll = false
        viewModel.stones.value?.forEach { it.pinned = false; it.opened = false }
        viewModel.postSelectionState()
        viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.ClearSearch)
    } else {
        viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.SearchNow)
    }
}
