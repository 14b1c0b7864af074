/*
 * Emits a NavigateToOtherLink event to the detail view model, carrying the URL given at
 * construction.
 */
package app.detail

import com.pribetix.develop.branetec.ui.detail.DetailViewModel

class DetailOpenLink(
    private val viewModel: DetailViewModel,
    private val url: String
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(DetailViewModel.DetailEvent.NavigateToOtherLink(url))
    }
}
