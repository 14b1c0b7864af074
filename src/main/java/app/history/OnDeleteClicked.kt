/*
 * Asks the screen to confirm deleting the selectable stones, but only when at least one exists.
 */
package app.history

import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onDeleteClicked(viewModel: HistoryViewModel) {
    val selectableStones = viewModel.getSelectableStones()
    // Counts history rows in the loaded list for the dialog; a null list gives zero.
    val historyCount = viewModel.stones.value?.count { it.viewType == R.layout.item_history } ?: 0
    if (selectableStones.isNotEmpty()) {
        viewModel.uiEventChannel.send(
            HistoryViewModel.UiEvent.ShowDeleteDialog(selectableStones, historyCount)
        )
    }
}
