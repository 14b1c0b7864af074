/*
 * Backs the history screen by turning the repository's stone table into a LiveData list of history
 * items. It also tracks multi-select state and forwards user actions to functions in app.history,
 * each launched in viewModelScope so it is cancelled when the ViewModel is cleared. Selection
 * flags start from the SavedStateHandle, and postSelectionState republishes them with a count of
 * selectable stones.
 */
package com.pribetix.develop.branetec.ui.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.ApplicationViewModel
import app.data.model.StoneModel
import app.data.repository.StoneRepository
import app.data.repository.getHistoryItems
import app.history.HistoryDisableSelectContinuation
import app.history.HistorySaveDataContinuation
import app.history.onBackDevice
import app.history.onDeleteStones
import app.history.onStoneSelected
import app.history.updateStone
import kotlinx.coroutines.CoroutineScope
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    val repository: StoneRepository,
    application: Application, state: SavedStateHandle
) : ApplicationViewModel(application) {

    sealed class UiEvent {
        object SearchNow : UiEvent()
        object ClearSearch : UiEvent()
        data class NavigateToSearch(val stone: StoneModel) : UiEvent()
        data class ShowDeleteDialog(
            val stones: List<StoneModel>, val sizeData: Int
        ) : UiEvent()

        data class RefreshAtPosition(val index: Int) : UiEvent()
        data class ShareStones(val url: String) : UiEvent()
    }

    /**
     * Read once from saved state under "select" and "select_all"; a missing key gives false.
     */
    @JvmField var selected = state.get<Boolean>("select") ?: false
    @JvmField var selectAll = state.get<Boolean>("select_all") ?: false

    /**
     * Holds (selected, selectAll, selectable count); the count stays 0 until postSelectionState
     * runs.
     */
    val selectionState = MutableLiveData(Triple(selected, selectAll, 0))

    /**
     * flatMapLatest cancels the item flow built for the previous table emission, so only the
     * newest snapshot is mapped.
     */
    private val stonesFlow = repository.stoneDao.observeAllStones().flatMapLatest {
        repository.getHistoryItems(it, getApplication<Application>())
    }
    @JvmField
    val stones = stonesFlow.asLiveData()
    @JvmField
    val allStones = arrayListOf<StoneModel>()

    /**
     * Only pinned stones with the item_history layout count; before the LiveData has a value this
     * returns an empty list.
     */
    fun getSelectableStones(): List<StoneModel> {
        val selectables = stones.value?.filter { it.pinned && it.viewType == R.layout.item_history }
        return selectables ?: arrayListOf()
    }

    /**
     * A default Channel has no buffer, so send suspends until a collector of uiEvents takes the
     * event, and each event reaches only one collector.
     */
    val uiEventChannel = Channel<UiEvent>()
    val uiEvents = uiEventChannel.receiveAsFlow()
    fun onSearchNow() = viewModelScope.launch { uiEventChannel.send(UiEvent.SearchNow) }
    fun onBackDevice() = viewModelScope.launch { onBackDevice(this@HistoryViewModel) }
    fun onStoneSelected(stone: StoneModel) = viewModelScope.launch { onStoneSelected(this@HistoryViewModel, stone) }
    fun onDeleteStones(stones: List<StoneModel>) = viewModelScope.launch { onDeleteStones(stones, this@HistoryViewModel) }
    fun updateStone() = viewModelScope.launch { updateStone(this@HistoryViewModel) }
    fun postSelectionState() = postSelectionState(this)

    // The bodies of these two launches are the Java suspend lambdas in app.history.
    @Suppress("UNCHECKED_CAST")
    fun disableSelect() = viewModelScope.launch(block = HistoryDisableSelectContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    @Suppress("UNCHECKED_CAST")
    fun saveHistoryData() = viewModelScope.launch(block = HistorySaveDataContinuation(this, null) as suspend CoroutineScope.() -> Unit)

    companion object {
        @JvmStatic
        fun postSelectionState(model: HistoryViewModel) {
            model.run {
                val size = getSelectableStones().size
                selectionState.postValue(Triple(selected, selectAll, size))
            }
        }
    }
}
