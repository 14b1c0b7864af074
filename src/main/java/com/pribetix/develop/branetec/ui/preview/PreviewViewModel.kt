/*
 * Holds the preview dialog's start page and the page its pager last settled on, and passes
 * PreviewEvents to the dialog through a channel that the dialog collects as a flow.
 */
package com.pribetix.develop.branetec.ui.preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.model.UrlPhotoModel
import app.preview.PreviewUpdateJob
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PreviewViewModel(state: SavedStateHandle) : BaseViewModel() {

    sealed class PreviewEvent {
        object Dismiss : PreviewEvent()
        data class UpdateData(val list: List<UrlPhotoModel>) : PreviewEvent()
    }

    /** The page the dialog opens at (its index argument). */
    val index: Int = state.get<Int>("index") ?: 0

    /** The page the pager last settled on. */
    @JvmField
    var currentPosition = index

    /**
     * Unbuffered channel: a send waits until the collector takes the event, and each event reaches
     * one collector only.
     */
    val eventChannel = Channel<PreviewEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Builds the job on viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun loadData(names: List<String>) = viewModelScope.launch { PreviewUpdateJob(names, this@PreviewViewModel) }
}
