package app.identify.coroutines

import app.data.model.ResultModel
import app.data.model.StoneModel
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel

/**
 * Job#IdentifySaveHistoryJob: suspend job that persists the given result into local DB.
 * Builds a `StoneModel` from `ResultModel` and calls `viewModel.dao.checkAndInsert(...)`.
 * # Params: item (ResultModel) the result to persist, viewModel (IdentifyViewModel) used for imageUri and DAO.
 * @returns: Unit after DB insert completes.
 */
suspend fun IdentifySaveHistoryJob(item: ResultModel, viewModel: IdentifyViewModel){
    // thumbUrl takes the last image, or an empty string when listImage is empty.
    val stone = StoneModel(
        item.name,
        viewModel.imageUri,
        item.listImage.lastOrNull() ?: "",
        if(item.fullDesc.length > 100) {
            // A 250-character description keeps its first 100 characters plus "...", giving 103.
            item.fullDesc.substring(startIndex = 0,endIndex = 100) + "..."
        }else item.fullDesc,
        item.urlWiki, System.currentTimeMillis(), 0
    )
    viewModel.dao.checkAndInsert(stone)
}
