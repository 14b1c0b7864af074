/*
 * Sends CloseCamera on the view model's event channel when invoked; it changes no view model state
 * itself.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.CloseCamera

class OnGalleryClickedAction(
    private val viewModel: CameraViewModel
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(CloseCamera)
    }
}
