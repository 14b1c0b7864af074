/*
 * Sends AspectRatioEvent.Failed through the edit view model's aspectRatioEvents each time it is
 * invoked.
 */
package app.edit

import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditFlip(private val viewModel: EditViewModel) {
    suspend operator fun invoke() {
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.Failed)
    }
}
