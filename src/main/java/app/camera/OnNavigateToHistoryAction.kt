/*
 * Sends NavigateToHistory on the view model's event channel when invoked, suspending until the
 * channel accepts the event.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.NavigateToHistory

class OnNavigateToHistoryAction(private val viewModel: CameraViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(NavigateToHistory)
    }
}
