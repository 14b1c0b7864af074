/*
 * Deletes the given stones from the stone table by their ids in one call.
 */
package app.history

import app.data.model.StoneModel
import com.pribetix.develop.branetec.ui.history.HistoryViewModel

suspend fun onDeleteStones(stones: List<StoneModel>, viewModel: HistoryViewModel) {
    val idsToDelete = stones.map { it.id }
    viewModel.repository.stoneDao.deleteByIds(idsToDelete)
}
