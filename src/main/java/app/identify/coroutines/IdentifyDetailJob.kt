package app.identify.coroutines

import app.data.model.ResultModel
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel

/**
 * Job#IdentifyDetailJob: suspend behavior for IdentifyViewModel's onDetailInformation. Forwards `item` to
 * `IdentifyViewModel.ViewEvent.NavigateToDetail`.
 * # Params: viewModel (IdentifyViewModel) used to access view events channel, item (ResultModel) to display.
 * @returns: Unit after event dispatched.
 */
suspend fun IdentifyDetailJob(viewModel: IdentifyViewModel,item: ResultModel){
    // The item is forwarded unchanged, and send suspends while the events channel cannot accept
    // it.
    viewModel.events.send(
        IdentifyViewModel.ViewEvent.NavigateToDetail(item)
    )
}
