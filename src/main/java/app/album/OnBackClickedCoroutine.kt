/*
 * Sends a BucketListShown event on the view model's event channel from a viewModelScope coroutine.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import kotlinx.coroutines.launch

fun onBackClicked(viewModel: AlbumViewModel){
    viewModel.viewModelScope.launch {
        viewModel.eventChannel.send(AlbumViewModel.UiEvent.BucketListShown)
    }
}
