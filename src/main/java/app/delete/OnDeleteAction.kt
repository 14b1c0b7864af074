/*
 * Sends DeleteHistory with a copy of the view model's history.
 */
package app.delete

import com.pribetix.develop.branetec.ui.delete.DeleteViewModel
import com.pribetix.develop.branetec.ui.delete.DeleteViewModel.DeleteEvent.DeleteHistory

class OnDeleteAction(private val viewModel: DeleteViewModel) {
    suspend operator fun invoke() {
        // A new list, so later changes to history don't alter the one sent.
        val tmps = ArrayList(viewModel.history)
        viewModel.eventChannel.send(DeleteHistory(tmps))
    }
}
