/*
 * Emits DetailEvent.Back on the detail view model's event channel each time it is invoked.
 */
package app.detail

import com.pribetix.develop.branetec.ui.detail.DetailViewModel

class DetailNavigateToScan(private val viewModel: DetailViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(DetailViewModel.DetailEvent.Back)
    }
}
