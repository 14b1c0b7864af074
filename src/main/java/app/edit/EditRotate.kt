/*
 * Calls EditViewModel.cycleAspectRatio on the view model first, and only then sends
 * AspectRatioEvent.Processing.
 */
package app.edit

import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditRotate(private val viewModel: EditViewModel) {
    suspend operator fun invoke() {
        EditViewModel.cycleAspectRatio(viewModel)
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.Processing)
    }
}
