package com.pribetix.develop.branetec.ui.delete

import androidx.lifecycle.SavedStateHandle
import app.data.model.StoneModel
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of the delete dialog. The stones to delete are handed in through setHistory; the
 * dialog's isAll argument tells whether they are the whole history.
 */
class DeleteViewModel(state: SavedStateHandle) : BaseViewModel() {

    sealed class DeleteEvent {
        object ClearHistory : DeleteEvent()
        data class DeleteHistory(val listDelete: ArrayList<StoneModel>) : DeleteEvent()
    }

    @JvmField
    val allSelected: Boolean = state.get<Boolean>("isAll") ?: false

    @JvmField
    var historySize = 0

    val history = arrayListOf<StoneModel>()

    fun setHistory(stones: List<StoneModel>) {
        history.clear()
        history.addAll(stones)
        historySize = history.size
    }

    val eventChannel = Channel<DeleteEvent>()
    val events = eventChannel.receiveAsFlow()
}
