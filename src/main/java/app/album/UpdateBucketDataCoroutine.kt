/*
 * Runs an album update on the IO dispatcher, then replaces the view model's stored photo list with
 * the current photosLive entries.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import app.data.repository.AlbumUpdateContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun updateBucketData(viewModel: AlbumViewModel) {
    viewModel.viewModelScope.launch {
        val photoList = viewModel.photoList
        // The stored list and the current LiveData value are processed on the IO dispatcher
        withContext(Dispatchers.IO, AlbumUpdateContinuation(photoList, viewModel.photosLive.value, null) as suspend CoroutineScope.() -> Unit)
        // This runs only after the IO block finishes, and a null photosLive value leaves the list
        // empty.
        photoList.clear()
        photoList.addAll(viewModel.photosLive.value.orEmpty())
    }
}
