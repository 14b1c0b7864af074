/*
 * Flips the view model's flash flag, records it under "flash" in state, then sends ChangeFlash
 * carrying the new value.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.ChangeFlash

class OnFlashClickedAction(private val viewModel: CameraViewModel) {
    suspend operator fun invoke() {
        viewModel.flashEnabled =  !viewModel.flashEnabled
        viewModel.state["flash"] = viewModel.flashEnabled
        viewModel.eventChannel.send(ChangeFlash(viewModel.flashEnabled))
    }
}
