package com.pribetix.develop.branetec.ui.splash

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.model.PreferencesManager
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashViewModel @ViewModelInject constructor(
        private val manager: PreferencesManager
        ) : BaseViewModel() {

    sealed class ViewEvent {
        object Finished : ViewEvent()
    }

    val shouldSkip = manager.introPreferencesFlow

    val skipState = shouldSkip.asLiveData()

    /**
     * Each event is received by one collector only, and send suspends until a collector takes it.
     */
    private val events = Channel<ViewEvent>()

    val eventFlow = events.receiveAsFlow()

    fun onSkip() = viewModelScope.launch {
        // The preference is written before Finished is sent, so it is stored before navigation
        // starts.
        manager.updateIntroFragment(false)
        events.send(ViewEvent.Finished)
    }

    /** The intro video played to its end: go on as after a skip, leaving the stored flag as it is. */
    fun onIntroFinished() = viewModelScope.launch {
        events.send(ViewEvent.Finished)
    }

}
