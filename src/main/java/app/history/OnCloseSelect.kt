/*
 * Leaves selection mode unconditionally, resetting select-all and each loaded stone's pinned and
 * opened flags, then clears search.
 */
package app.history

import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onCloseSelect(viewModel: HistoryViewModel) {
    viewModel.selected = false
    viewModel.selectAll = false
    viewModel.stones.value?.forEach { it.pinned = false; it.opened = false }
    viewModel.postSelectionState()
    viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.ClearSearch)
}
