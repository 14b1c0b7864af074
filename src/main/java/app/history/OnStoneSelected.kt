/*
 * Outside selection mode a tapped stone is saved and opened in search; in selection mode its
 * history entry's pin is toggled, select-all is recomputed and one row is refreshed.
 */
package app.history

import app.data.model.StoneModel
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onStoneSelected(viewModel: HistoryViewModel, stone: StoneModel) {
    if (!viewModel.selected) {
        viewModel.repository.stoneDao.update(stone)
        viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.NavigateToSearch(stone))
    } else {
        // Toggle the matching history entry, falling back to the passed stone
        val trackedStone =
            viewModel.stones.value?.find { it.id == stone.id && it.viewType == R.layout.item_history }
                ?: stone
        trackedStone.pinned = !trackedStone.pinned

        val historySize =
            viewModel.stones.value?.count { it.viewType == R.layout.item_history } ?: 0
        val selectedHistorySize =
            viewModel.stones.value?.count { it.pinned && it.viewType == R.layout.item_history } ?: 0

        // Select-all holds only when every history row is pinned: with two rows and one pinned it
        // becomes false, and an empty history keeps it false.
        viewModel.selectAll = historySize > 0 && selectedHistorySize == historySize
        // A stone missing from the list gives -1, which falls back to clearing search instead of
        // refreshing a single row.
        val position = viewModel.stones.value?.indexOf(stone) ?: -1
        viewModel.postSelectionState()
        if (position != -1) {
            viewModel.uiEventChannel.send(
                HistoryViewModel.UiEvent.RefreshAtPosition(position)
            )
        } else {
            viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.ClearSearch)
        }
    }
}
