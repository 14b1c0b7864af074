package com.pribetix.develop.branetec.ui.camera

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * State of the camera screen. The click actions in app.camera send [Event]s into [eventChannel];
 * CameraFragment collects them from [events] and does the work on the view.
 */
class CameraViewModel(val state: SavedStateHandle) : ViewModel() {
    val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    var flashEnabled = false

    /** Whether the back camera is in use (false: the front one). */
    var facingBack = true
        private set

    /**
     * Set by a first back press and cleared 2 s later (CameraResetRunnable); a back press while it
     * is set leaves the app.
     */
    var isLoading = false

    fun setFacing(back: Boolean) {
        facingBack = back
    }

    sealed class Event {
        /** Turns the torch on before a capture with flash. */
        object Back : Event()
        data class ChangeFlash(val flashEnable: Boolean) : Event()
        /** Opens the album. */
        object CloseCamera : Event()
        object NavigateToHistory : Event()
        data class NavigateToScan(val pathPhoto: String) : Event()
        /** Takes a picture. */
        object SwitchCamera : Event()
        /** Switches between the back and the front camera. */
        object TakePhoto : Event()
    }
}
