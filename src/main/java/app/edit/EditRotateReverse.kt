/*
 * Makes the same cycleAspectRatio call as EditRotate, but sends AspectRatioEvent.Completed
 * afterwards instead of Processing.
 */
package app.edit

import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditRotateReverse(private val viewModel: EditViewModel) {
    suspend operator fun invoke() {
        EditViewModel.cycleAspectRatio(viewModel)
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.Completed)
    }
}
