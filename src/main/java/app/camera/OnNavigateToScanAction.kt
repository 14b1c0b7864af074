/*
 * Sends NavigateToScan carrying the scanTarget given at construction, so every invocation of one
 * instance sends the same target.
 */
package app.camera

import com.pribetix.develop.branetec.ui.camera.CameraViewModel
import com.pribetix.develop.branetec.ui.camera.CameraViewModel.Event.NavigateToScan

class OnNavigateToScanAction(private val viewModel: CameraViewModel, val scanTarget: String) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(NavigateToScan(scanTarget))
    }
}
