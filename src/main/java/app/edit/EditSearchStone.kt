/*
 * Sends a SearchStoneByImage event through aspectRatioEvents, carrying the constructor's Uri
 * converted to its string form.
 */
package app.edit

import android.net.Uri
import com.pribetix.develop.branetec.ui.edit.EditViewModel

class EditSearchStone(
    private val viewModel: EditViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        viewModel.aspectRatioEvents.send(EditViewModel.AspectRatioEvent.SearchStoneByImage(uri.toString()))
    }
}
