/*
 * Emits NavigateToEditPhoto with the photo path after a 100 ms pause.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun onEditPhoto(viewModel: AlbumViewModel, photoPath: String) {
    viewModel.viewModelScope.launch {
        // Clearing the view model during this pause cancels the coroutine, so the event is never
        // sent.
        delay(100)
        viewModel.eventChannel.send(AlbumViewModel.UiEvent.NavigateToEditPhoto(photoPath))
    }
}
