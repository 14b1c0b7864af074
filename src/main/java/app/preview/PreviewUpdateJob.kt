package app.preview

import app.data.model.UrlPhotoModel
import com.pribetix.develop.branetec.ui.preview.PreviewViewModel

/**
 * Job#PreviewUpdateJob: suspend behavior for PreviewViewModel's updateData. Maps external photo names to
 * `UrlPhotoModel` instances, sets each version to its index, and emits `PreviewViewModel.PreviewEvent.UpdateData`.
 * # Params: externalData (List<String>) names, viewModel (PreviewViewModel) used to send events.
 * @returns: Unit after emitting the UpdateData event.
 */
suspend fun PreviewUpdateJob(externalData: List<String>, viewModel: PreviewViewModel) {
    val externalDataTemp = arrayListOf<UrlPhotoModel>()
    // Version records each name's position, so names [a, b, c] get versions 0, 1, 2 and duplicate
    // names stay distinct.
    externalData.forEachIndexed { index, photoName ->
        val data = UrlPhotoModel(
            photoName
        ).apply { version = index }
        externalDataTemp.add(data)
    }
    // An empty input still sends UpdateData, carrying an empty list.
    viewModel.eventChannel.send(
        PreviewViewModel.PreviewEvent.UpdateData(externalDataTemp)
    )
}
