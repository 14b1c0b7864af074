/*
 * Reads the url argument for the wiki screen and carries Back and Refresh events to it through a
 * channel that the screen collects as a flow.
 */
package com.pribetix.develop.branetec.ui.wiki

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class WikiViewModel(state: SavedStateHandle) : BaseViewModel() {

    sealed class WikiEvent {
        object Back : WikiEvent()
        object Refresh : WikiEvent()
    }

    /** The page to show (the url argument; may be null). */
    val url: String? = state.get<String>("url")

    val eventChannel = Channel<WikiEvent>()
    val events = eventChannel.receiveAsFlow()
}
