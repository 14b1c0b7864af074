/*
 * Sends ClearHistory on the delete view model's event channel when invoked, leaving the history
 * list itself untouched.
 */
package app.delete

import com.pribetix.develop.branetec.ui.delete.DeleteViewModel
import com.pribetix.develop.branetec.ui.delete.DeleteViewModel.DeleteEvent.ClearHistory

class OnCancelAction(private val viewModel: DeleteViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(ClearHistory)
    }
}
