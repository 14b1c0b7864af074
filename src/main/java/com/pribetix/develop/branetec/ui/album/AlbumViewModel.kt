/*
 * Holds album screen state. The selected bucket name is kept in SavedStateHandle and feeds a
 * LiveData whose emissions restart the repository image load, exposed as photosLive. A MediaStore
 * observer registered at construction and removed in onCleared resets photoList and the bucket
 * name to its default, then calls updateNameBucket. One-off UI events go out through a channel.
 */
package com.pribetix.develop.branetec.ui.album

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.album.MediaStoreObserver
import app.album.updateNameBucket
import app.data.model.BucketModel
import app.data.model.UriModel
import app.data.repository.AlbumRepository
import app.viewmodel.ApplicationViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AlbumViewModel(
    application: Application,
    private val repository: AlbumRepository,
    private val savedState: SavedStateHandle
) : ApplicationViewModel(application) {

    var loaded = false
    var showGrid = false

    /**
     * The setter writes back to saved state but not to bucketNameLive, so callers set that too, as
     * the observer callback does.
     */
    var bucketName: String = savedState["name_bucket"] ?: "All photo "
        set(value) {
            field = value
            savedState.set("name_bucket", value)
        }

    /**
     * Must stay above photoFlow, because property initializers run in order and photoFlow reads
     * it.
     */
    val bucketNameLive = MutableLiveData(bucketName)

    // Reloads the images whenever the selected bucket name changes
    val photoFlow: Flow<List<BucketModel>> = bucketNameLive.asFlow().flatMapLatest {
        repository.loadImages(application)
    }

    val photoList: MutableList<BucketModel> = mutableListOf()

    /**
     * asLiveData collects photoFlow only while the LiveData has active observers.
     */
    val photosLive = photoFlow.asLiveData()
    val bucketsLive = MutableLiveData<List<UriModel>>()
    /**
     * The main-looper handler runs the callback on the main thread, where setting
     * bucketNameLive.value is allowed.
     */
    private var mediaObserver: ContentObserver = MediaStoreObserver({
        photoList.clear()
        bucketName = "All photo "
        bucketNameLive.value = bucketName
        updateNameBucket(this@AlbumViewModel)
    }, Handler(Looper.getMainLooper()))

    init {
        // Passing true also reports changes to item URIs beneath the images collection.
        application.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            mediaObserver
        )
    }

    override fun onCleared() {
        getApplication<Application>().contentResolver.unregisterContentObserver(mediaObserver)
    }

    /**
     * By default this is a rendezvous channel, so send suspends until a collector takes the event,
     * and each event reaches only one collector.
     */
    val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object HideListBucket : UiEvent()


        data class NavigateToEditPhoto(val uri: String) : UiEvent()
        data class NavigateToScanInsect(val uri: String) : UiEvent()
        object BucketListShown : UiEvent()
        object BucketListHidden : UiEvent()
        object ShowAllPhotos: UiEvent()
    }

    fun hideListBucket() = viewModelScope.launch {
        eventChannel.send(UiEvent.HideListBucket)
    }
}
