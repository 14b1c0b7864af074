/*
 * Sends AspectRatioEvent.Unselected through the edit view model's aspectRatioEvents each time it
 * is invoked.
 */
package app.edit

import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditCancel(private val viewModel: EditViewModel) {
    suspend operator fun invoke() {
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.Unselected)
    }
}
