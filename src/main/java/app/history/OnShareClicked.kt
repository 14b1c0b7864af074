/*
 * Shares the selectable stones' wiki links as text, one per line with spaces turned into
 * underscores; nothing is sent when none are selectable.
 */
package app.history

import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onShareClicked(viewModel: HistoryViewModel) {
    val selectableStones = viewModel.getSelectableStones()
    if (selectableStones.isNotEmpty()) {
        val shareString = selectableStones.fold(StringBuilder()) { acc, stone ->
            acc.append("${stone.wikiUrl.trim().replace(" ", "_")} \n")
        }
        viewModel.uiEventChannel.send(HistoryViewModel.UiEvent.ShareStones(shareString.toString()))
    }
}
