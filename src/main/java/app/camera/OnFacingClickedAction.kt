/*
 * Sends TakePhoto on the view model's event channel, suspending until the channel accepts it.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.TakePhoto

class OnFacingClickedAction(private val viewModel: CameraViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(TakePhoto)
    }
}
