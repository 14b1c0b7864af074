/*
 * Cycles the select button through three states: entering selection with nothing pinned, then
 * select-all pinning every stone, then back to none pinned.
 */
package app.history

import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onSelectClicked(viewModel: HistoryViewModel) {
    if (!viewModel.selected) {
        viewModel.stones.value?.forEach { it.opened = true; it.pinned = false }
        viewModel.selected = !viewModel.selected
    } else if (viewModel.selectAll) {
        viewModel.stones.value?.forEach { it.opened = true; it.pinned = false }
        viewModel.selectAll = false
    } else {
        // Selecting with not everything pinned becomes select-all, pinning every loaded stone.
        viewModel.stones.value?.forEach { it.opened = true; it.pinned = true }
        viewModel.selectAll = true
    }
    viewModel.postSelectionState()
    viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.ClearSearch)
}
