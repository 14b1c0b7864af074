/*
 * Applies a chosen bucket by storing its name, marking the matching photo entries selected,
 * publishing its images, and then hiding the bucket list.
 */
package app.album

import androidx.lifecycle.viewModelScope
import com.pribetix.develop.branetec.ui.album.AlbumViewModel
import app.data.model.BucketModel
import kotlinx.coroutines.launch

fun onBucketSelected(viewModel: AlbumViewModel, bucket: BucketModel) {
    viewModel.viewModelScope.launch {
        viewModel.bucketName = bucket.name
        viewModel.photosLive.value.orEmpty().forEach {
            // Every other entry is cleared, so only entries whose name matches stay selected.
            it.selected = bucket.name == it.name
        }
        viewModel.bucketsLive.value = bucket.images
        viewModel.eventChannel.send(AlbumViewModel.UiEvent.HideListBucket)
    }
}
