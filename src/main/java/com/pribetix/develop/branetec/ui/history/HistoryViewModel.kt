package com.pribetix.develop.branetec.ui.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.ApplicationViewModel
import app.data.model.StoneModel
import app.data.repository.StoneRepository
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    private val repository: StoneRepository,
    application: Application, state: SavedStateHandle
) : ApplicationViewModel(application) {

    sealed class UiEvent {
        object SearchNow : UiEvent()
        object ClearSearch : UiEvent()
        data class NavigateToSearch(val stone: StoneModel) : UiEvent()
        data class ShowDeleteDialog(
            val stones: List<StoneModel>, val sizeData: Int
        ) : UiEvent()

        data class RefreshDataAtPosition(val index: Int) : UiEvent()
        data class ShareStones(val url: String) : UiEvent()
    }

    /**
     * Both flags default to false when the saved state has no value for the key.
     */
    private var selected = state.get<Boolean>("select") ?: false
    private var selectAll = state.get<Boolean>("select_all") ?: false

    /**
     * Holds (selected, selectAll, selectable count); the count starts at 0 until
     * postSelectionState runs.
     */
    val selectionState = MutableLiveData(Triple(selected, selectAll, 0))

    /**
     * flatMapLatest cancels the previous getHistoryItems flow whenever the DAO emits, so only the
     * newest list is mapped into history items.
     */
    private val stonesFlow = repository.stoneDao.getAll().flatMapLatest {
        repository.getHistoryItems(it, getApplication<Application>())
    }
    val stones = stonesFlow.asLiveData()
    val allStones = arrayListOf<StoneModel>()

    fun getSelectableStones(): List<StoneModel> {
        // Only pinned rows using the plain history layout count; before stones has a value this
        // returns an empty list.
        val selectables = stones.value?.filter { it.pinned && it.viewType == R.layout.item_history }
        return selectables ?: arrayListOf()
    }

    /**
     * Each event goes to a single collector of uiEvents, and send suspends until it is received.
     */
    private val uiEventChannel = Channel<UiEvent>()
    val uiEvents = uiEventChannel.receiveAsFlow()
    fun onSearchNow() = viewModelScope.launch { uiEventChannel.send(UiEvent.SearchNow) }

    companion object {
        /**
         * postValue lets this be called off the main thread.
         */
        fun postSelectionState(model: HistoryViewModel) {
            model.run {
                val size = getSelectableStones().size
                selectionState.postValue(Triple(selected, selectAll, size))
            }
        }
    }
}
