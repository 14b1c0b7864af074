package app.identify.coroutines

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel

/**
 * Job#IdentifyRetryJob: suspend behavior for user-triggered retry. Sends `ScanEvent` on view events.
 * # Params: viewModel (IdentifyViewModel) used to access view events channel.
 * @returns: Unit after event dispatched.
 */
suspend fun IdentifyRetryJob(viewModel: IdentifyViewModel){
    // Retry only signals the view, and this job changes no view model state.
    viewModel.events.send(
        IdentifyViewModel.ViewEvent.ScanEvent
    )
}
