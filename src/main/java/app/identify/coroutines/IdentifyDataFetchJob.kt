package app.identify.coroutines

import app.data.model.ResultModel
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel
import com.google.gson.Gson

/**
 * Job#IdentifyDataFetchJob: suspend behavior for IdentifyViewModel's onDataFetched. Parses each JSON string into
 * a `ResultModel`, marks the selected one, updates `currentResult`, saves the last result, dispatches
 * `ViewEvent.ShowResult` and finally prunes finished work.
 * # Params: externalData (List<String>) JSON results, viewModel (IdentifyViewModel) to mutate state and send UI event.
 * @returns: Unit after event dispatch and work pruning.
 */
suspend fun IdentifyDataFetchJob(externalData: List<String>, viewModel: IdentifyViewModel) {
    val gson = Gson()
    val resultData = mutableListOf<ResultModel>()
    // Order matters: with no pending result, the first parsed item becomes pending, and later
    // items are matched against its name.
    for ((index, s) in externalData.withIndex()) {
        val nonNullData = gson.fromJson(s,ResultModel::class.java).apply {
            resultId = index
            // đánh dấu kết quả đang được chọn
            if(viewModel.pendingResult == null){
                this.selected = true
                viewModel.pendingResult = this
            }else{
                // With duplicate names, every match is selected and pendingResult ends on the last
                // match.
                this.selected  = this.name == viewModel.pendingResult!!.name
                if(this.name == viewModel.pendingResult!!.name) viewModel.pendingResult = this
            }
        }
        resultData.add(nonNullData)
    }

    // An empty input keeps the previous currentResult and saves nothing, but ShowResult is still
    // sent.
    val lastResult = resultData.lastOrNull()
    viewModel.currentResult = lastResult ?: viewModel.currentResult
    lastResult?.let { IdentifyViewModel.saveResult(viewModel, it) }
    viewModel.events.send(
        IdentifyViewModel.ViewEvent.ShowResult(resultData)
    )
    // Pruning runs only after send returns.
    viewModel.workManager.pruneWork()
}
