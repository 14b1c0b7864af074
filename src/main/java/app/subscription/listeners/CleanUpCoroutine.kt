/*
 * Collects the photo URLs under outputDirectory from the first value of photoFlow and enqueues a
 * one-time CleanUpWorker. The worker gets the directory under SavePhoto and those URLs under
 * History. The match is a substring test against the directory's file URI string, and an empty or
 * null first value gives an empty History array.
 */
package app.subscription.listeners

import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.workers.CleanUpWorker
import java.io.File
import kotlinx.coroutines.flow.firstOrNull

class CleanUpCoroutine(private val vm: MainViewModel, private val outputDirectory: String) {
  suspend operator fun invoke() {
    val usedUrlPhotos = mutableListOf<String>()
    vm.photoFlow.firstOrNull()?.apply {
      val used = this.filter {
        it.urlPhoto.contains(Uri.fromFile(File(outputDirectory)).toString())
      }
      used.forEach {
        usedUrlPhotos += (it.urlPhoto)
      }
    }

    val cleanupWorkRequest = OneTimeWorkRequestBuilder<CleanUpWorker>()
      .setInputData(
        workDataOf(
          "SavePhoto" to outputDirectory,
          "History" to usedUrlPhotos.toTypedArray()
        )
      ).build()
    vm.workManager.enqueue(cleanupWorkRequest)
  }
}
