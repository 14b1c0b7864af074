/*
 * Writes the loaded stones into the repository's history on the IO dispatcher, then saves history
 * data and publishes selection mode, select-all and the selectable count.
 */
package app.history

import app.data.repository.updateHistory
import com.pribetix.develop.branetec.ui.history.HistoryViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun updateStone(viewModel: HistoryViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.repository.updateHistory(
            viewModel.allStones,
            viewModel.stones.value
        )
    }
    val selectableCount = viewModel.getSelectableStones().size
    // Launched without waiting, so saving may finish after the selection state below is published.
    viewModel.viewModelScope.launch { viewModel.saveHistoryData() }
    viewModel.selectionState.value = Triple(viewModel.selected, viewModel.selectAll, selectableCount)
}
