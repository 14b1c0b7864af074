package com.pribetix.develop.branetec.workers

import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

/**
 * Deletes the photos in the app folder (input "SavePhoto") that no history entry uses. Input
 * "History" holds the photo URLs of the history entries that lie in that folder
 * (see CleanUpCoroutine).
 */
class CleanUpWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

  override fun doWork(): Result {
    val folder = File(inputData.getString("SavePhoto") ?: return Result.failure())
    val usedUrlPhotos = inputData.getStringArray("History").orEmpty().toSet()
    folder.listFiles()?.forEach { file ->
      // History stores each photo as the file URI of the saved image.
      if (file.isFile && Uri.fromFile(file).toString() !in usedUrlPhotos) {
        file.delete()
      }
    }
    return Result.success()
  }
}
