/*
 * Forwards the image path to the screen as a NavigateToScanInsect event on the view model's
 * channel.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import kotlinx.coroutines.launch

fun onScanInsect(viewModel: AlbumViewModel, imagePath: String) {
    viewModel.viewModelScope.launch {
        viewModel.eventChannel.send(AlbumViewModel.UiEvent.NavigateToScanInsect(imagePath))
    }
}
