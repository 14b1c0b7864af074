package app.identify.coroutines

import app.data.model.ResultModel
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel

/**
 * Job#IdentifyItemSelectJob: suspend behaviour for item selection event. Updates `viewModel.pendingResult`,
 * marks `selected` flags, sets `viewModel.currentResult`, saves result and dispatches `ViewEvent.UpdateData`.
 * # Params: viewModel (IdentifyViewModel) to mutate state and send UI event, item (ResultModel) selected item,
 *   data (ResultModel list) full set where flags must be updated.
 * @returns: Unit after state mutation and event dispatch.
 */
suspend fun IdentifyItemSelectJob(
    viewModel: IdentifyViewModel,
    item: ResultModel,
    data: MutableList<ResultModel>,
){
    viewModel.pendingResult = item
    // Matching is by name, so every entry that shares the item's name is flagged selected.
    data.forEach { result ->
        result.selected = result.name == item.name
    }
    viewModel.currentResult = item
    // State is set and saved before UpdateData is sent, so receivers see the new currentResult.
    IdentifyViewModel.saveResult(viewModel, item)
    viewModel.events.send(
        IdentifyViewModel.ViewEvent.UpdateData(item)
    )
}
