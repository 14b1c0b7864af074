/*
 * Wraps each string of items in a UrlPhotoModel and emits all of them together as one
 * UpdateListImage event.
 */
package app.detail

import app.data.model.UrlPhotoModel
import com.pribetix.develop.branetec.ui.detail.DetailViewModel

class DetailUpdateData(
    private val items: List<String>,
    private val viewModel: DetailViewModel,
) {
    suspend operator fun invoke() {
        // The counter starts at zero, so items [a, b, c] get versions 0, 1 and 2, and an empty
        // items list emits an empty list.
        var i = 0
        val list = mutableListOf<UrlPhotoModel>()
        for (item in items) {
            val photo = UrlPhotoModel(item)
            // each photo gets its position in the list
            photo.version = i
            i++
            list.add(photo)
        }
        viewModel.eventChannel.emit(DetailViewModel.DetailEvent.UpdateListImage(list))
    }
}
