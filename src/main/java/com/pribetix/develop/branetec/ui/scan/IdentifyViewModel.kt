/*
 * Runs the stone identification screen's logic: onScan sends the current imageUri to a background
 * InfoStoneWorker as unique work, and onCancel cancels that same work by name. Work progress can
 * be observed through workInfos, which follows every request tagged "Identify". One-off UI actions
 * go out through a channel read as eventFlow. The fetch, item-select and save-history jobs are
 * each started in viewModelScope and handed this view model.
 */
package com.pribetix.develop.branetec.ui.scan

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.viewmodel.ApplicationViewModel
import app.data.model.ResultModel
import app.stone.dao.StoneDao
import app.identify.coroutines.IdentifyDataFetchJob
import app.identify.coroutines.IdentifyItemSelectJob
import app.identify.coroutines.SearchState
import app.identify.coroutines.IdentifySaveHistoryJob
import com.pribetix.develop.branetec.workers.InfoStoneWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IdentifyViewModel(
    val dao: StoneDao,
    application: Application
) : ApplicationViewModel(application) {
    /**
     * Set to true by onCancel and reset to false by onScan before each new request.
     */
    var cancelled = false
    var pendingResult: ResultModel? = null
    var imageUri = ""
    // set observer work
    val workManager: WorkManager = WorkManager.getInstance(application)
    /**
     * Only sees requests carrying the "Identify" tag that createInputData adds, so the two strings
     * must stay equal.
     */
    val workInfos = workManager.getWorkInfosByTagLiveData("Identify")
    var state = SearchState.SEARCHING
    var currentResult: ResultModel = ResultModel("",0.0,"","",ArrayList())

    sealed class ViewEvent {
        object EditImageEvent : ViewEvent()
        object CancelEvent : ViewEvent()
        object ScanEvent : ViewEvent()
        data class UpdateData(val result: ResultModel) : ViewEvent()
        data class ShowResult(val listData: List<ResultModel>) : ViewEvent()
        data class NavigateToDetail(val result: ResultModel) : ViewEvent()
    }

    /**
     * Rendezvous channel: send suspends until a collector of eventFlow takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    val events = Channel<ViewEvent>()
    val eventFlow = events.receiveAsFlow()

    fun onCancel() = viewModelScope.launch {
        cancelled = true
        // Must use the same unique name as onScan, or the running worker is not cancelled.
        workManager.cancelUniqueWork(
            "stone_identify_worker"
        )
        events.send(ViewEvent.CancelEvent)
    }

    fun onEditImage() = viewModelScope.launch { events.send(ViewEvent.EditImageEvent) }

    fun fetchResult(data: List<String>) = viewModelScope.launch { IdentifyDataFetchJob(data, this@IdentifyViewModel) }

    fun onItemSelect(item: ResultModel, data: List<ResultModel>) =
        viewModelScope.launch { IdentifyItemSelectJob(this@IdentifyViewModel, item, data.toMutableList()) }


    fun onScan() = viewModelScope.launch {
        cancelled = false
        val mUploadWorkRequest = createInputData()
        // With KEEP, a new request is dropped while work named "stone_identify_worker" is still
        // pending or running, so repeated scans start no second worker.
        workManager
            .beginUniqueWork(
                "stone_identify_worker",
                ExistingWorkPolicy.KEEP,
                mUploadWorkRequest
            ).enqueue()
    }

    private fun createInputData(): OneTimeWorkRequest {
        val builder = OneTimeWorkRequestBuilder<InfoStoneWorker>()
        // Reads imageUri when onScan runs, so it must be set first or the worker gets an empty
        // string.
        val input = workDataOf(
            "identify_stone" to imageUri
        )
        val work = builder.setInputData(input)
            .addTag("Identify")
            .build()

        return work
    }

    companion object {
        /**
         * Launches in the given model's scope, so the save job is cancelled when that view model
         * is cleared.
         */
        @JvmStatic
        fun saveResult(model: IdentifyViewModel, result: ResultModel): Job =
            model.viewModelScope.launch{
                IdentifySaveHistoryJob(result, model)
            }
    }
}
