package app.identify.coroutines

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel

/**
 * Job#IdentifyTakePhotoJob: suspend behavior for taking a photo. Sends `CancelEvent` on view events.
 * # Params: viewModel (IdentifyViewModel) used to access view events channel.
 * @returns: Unit after event dispatched.
 */
suspend fun IdentifyTakePhotoJob(viewModel: IdentifyViewModel){
    // This job only signals the view with CancelEvent and changes no view model state.
    viewModel.events.send(
        IdentifyViewModel.ViewEvent.CancelEvent
    )
}
