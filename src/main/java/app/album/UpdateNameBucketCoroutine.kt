/*
 * Only sends a ShowAllPhotos event on the view model's channel from a viewModelScope coroutine.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import kotlinx.coroutines.launch

fun updateNameBucket(viewModel: AlbumViewModel) {
    viewModel.viewModelScope.launch {
        viewModel.eventChannel.send(AlbumViewModel.UiEvent.ShowAllPhotos)
    }
}
