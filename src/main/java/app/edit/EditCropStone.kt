/*
 * Sends AspectRatioEvent.Cancelled through the edit view model's aspectRatioEvents each time it is
 * invoked.
 */
package app.edit

import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditCropStone(private val viewModel: EditViewModel) {
    suspend operator fun invoke() {
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.Cancelled)
    }
}
