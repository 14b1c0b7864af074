package com.pribetix.develop.branetec.ui.detail

import androidx.lifecycle.viewModelScope
import app.data.model.UrlPhotoModel
import app.detail.DetailOpenLink
import app.detail.DetailUpdateData
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DetailViewModel : BaseViewModel() {

    sealed class DetailEvent {
        object Back : DetailEvent()
        object Close : DetailEvent()
        data class UpdateListImage(val listPhoto: List<UrlPhotoModel>) : DetailEvent()
        data class NavigateToOtherLink(val url: String) : DetailEvent()
    }

    /**
     * The fragment asks for the image list before it starts collecting, so the last event is
     * replayed to a new collector.
     */
    val eventChannel = MutableSharedFlow<DetailEvent>(replay = 1)
    val events = eventChannel.asSharedFlow()

    fun handleUpdateData(items: List<String>) = viewModelScope.launch { DetailUpdateData(items, this@DetailViewModel)() }

    fun handleClickLink(url: String) = viewModelScope.launch { DetailOpenLink(this@DetailViewModel, url)() }
}
