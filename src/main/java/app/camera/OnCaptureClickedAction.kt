/*
 * Sends SwitchCamera on the view model's event channel, preceded by Back when flash is enabled.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.Back
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.SwitchCamera
import kotlinx.coroutines.delay

class OnCaptureClickedAction(private val viewModel: CameraViewModel) {

    suspend operator fun invoke() {

        if (viewModel.flashEnabled) {
            viewModel.eventChannel.send(Back)

            // Suspends without blocking, so SwitchCamera follows Back by at least a second.
            delay(1000)

        }
        viewModel.eventChannel.send(SwitchCamera)
    }
}
