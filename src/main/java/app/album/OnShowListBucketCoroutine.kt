/*
 * Sends BucketListHidden only while the view model's loaded flag is false; otherwise the launched
 * coroutine does nothing.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import kotlinx.coroutines.launch

fun onShowListBucket(viewModel: AlbumViewModel) {
    viewModel.viewModelScope.launch {
        if (!viewModel.loaded) {
            viewModel.eventChannel.send(AlbumViewModel.UiEvent.BucketListHidden)
        }
    }
}
