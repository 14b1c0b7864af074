/*
 * Holds the aspect ratio chosen on the edit screen and the repository's list of ratio options.
 * `selectAspectRatio` and `cycleAspectRatio` both update `currentAspectRatio`, refresh each
 * option's `selected` flag and publish the new value through `currentRatio`. Only a selection also
 * sends a one-shot `AspectRatioEvent` through a channel, which the screen collects as a flow.
 */
package com.pribetix.develop.branetec.ui.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.data.model.AspectModel
import app.data.repository.EditRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditViewModel(repository: EditRepository,
                    state: SavedStateHandle) :
    BaseViewModel() {

    /**
     * Plain string such as "16:9" that both methods read and write; `currentRatio` is set to match
     * it after every change.
     */
    var currentAspectRatio: String = "3:4"
    val currentRatio: MutableLiveData<String> = MutableLiveData(currentAspectRatio)
    /**
     * The repository is called once, at construction, so the argument is always the initial "3:4".
     */
    val ratiosState: Flow<List<AspectModel>> = repository.getListAspectRatio(currentRatio.value ?: currentAspectRatio)
    val ratios = ratiosState.asLiveData()

    /**
     * Default rendezvous channel: each `send` suspends until a collector takes the event, and
     * `receiveAsFlow` hands each event to only one collector.
     */
    val aspectRatioEvents = Channel<AspectRatioEvent>()
    val aspectRatioEventsFlow = aspectRatioEvents.receiveAsFlow()

    fun selectAspectRatio(ratio: AspectModel) = viewModelScope.launch {
        currentAspectRatio = ratio.name
        // Flags are changed in place on the current list without setting a new list, and nothing
        // happens if the LiveData has not received a list yet.
        ratios.value?.also { aspectRatios -> aspectRatios.forEach { it.selected = currentAspectRatio == it.name } }
        currentRatio.value = currentAspectRatio
        // Maps the name to an event, e.g. "16:9" sends `Ratio16x9`; any name not listed, such as a
        // free-form option, sends `RatioFree`.
        when(currentAspectRatio) {
            "1:1" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio1x1)
            }
            "3:4" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio3x4)
            }
            "4:3" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio4x3)
            }
            "2:3" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio2x3)
            }
            "3:2" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio3x2)
            }
            "4:5" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio4x5)
            }
            "5:4" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio5x4)
            }
            "16:9" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio16x9)
            }
            "9:16" -> {
                aspectRatioEvents.send(AspectRatioEvent.Ratio9x16)
            }
            else -> {
                aspectRatioEvents.send(AspectRatioEvent.RatioFree)
            }
        }
    }

    /**
     * Only the nine fixed ratios and `RatioFree` are sent by this class.
     */
    sealed class AspectRatioEvent {
        object Unselected : AspectRatioEvent()
        object Ratio1x1 : AspectRatioEvent()
        object Ratio3x4 : AspectRatioEvent()
        object Ratio4x3 : AspectRatioEvent()
        object Ratio2x3 : AspectRatioEvent()
        object Ratio3x2 : AspectRatioEvent()
        object Ratio4x5 : AspectRatioEvent()
        object Ratio5x4 : AspectRatioEvent()
        object Ratio16x9 : AspectRatioEvent()
        object Ratio9x16 : AspectRatioEvent()
        object RatioFree : AspectRatioEvent()

        object Cancelled : AspectRatioEvent()
        object Failed : AspectRatioEvent()
        object Processing : AspectRatioEvent()
        object Completed : AspectRatioEvent()
        data class SearchStoneByImage(val uriString: String) : AspectRatioEvent()
    }

    /**
     * Swaps the current aspect ratio between its portrait and landscape form.
     *
     */
    companion object {
        /**
         * Lets Java callers invoke it as a static method on the class.
         */
        @JvmStatic
        fun cycleAspectRatio(model: EditViewModel) {
            // Example: "16:9" becomes "9:16"; "1:1" and unlisted names stay unchanged, and no
            // event is sent.
            when(model.currentAspectRatio) {
                "1:1" -> {}
                "3:4" -> { model.currentAspectRatio = "4:3" }
                "4:3" -> { model.currentAspectRatio = "3:4" }
                "2:3" -> { model.currentAspectRatio = "3:2" }
                "3:2" -> { model.currentAspectRatio = "2:3" }
                "4:5" -> { model.currentAspectRatio = "5:4" }
                "5:4" -> { model.currentAspectRatio = "4:5" }
                "16:9" -> { model.currentAspectRatio = "9:16" }
                "9:16" -> { model.currentAspectRatio = "16:9" }
                else -> {}
            }
            model.ratios.value?.also { aspectRatios -> aspectRatios.forEach { it.selected = model.currentAspectRatio == it.name } }
            // Outside a coroutine, so callers must be on the main thread for `value` to be set.
            model.currentRatio.value = model.currentAspectRatio
        }
    } // end of companion object
}
