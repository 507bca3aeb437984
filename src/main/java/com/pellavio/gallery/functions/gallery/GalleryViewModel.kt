/*
 * Holds the gallery screen's state as one immutable GalleryState and republishes each new value to
 * stateLiveData. Every write goes through setState, which assigns galleryState; its Observer
 * delegate then pushes the value into the LiveData. initData loads albums off the main thread and
 * resets the selection. selectImage toggles an image while keeping the 1-based pick numbers
 * contiguous, and selectAlbum only changes the current album. Hitting maxCount is signalled
 * through mediaFlow, not through the state.
 */
package com.pellavio.gallery.functions.gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.gallery.utils.MediaFlow
import gallery.state.FAlbum as GalleryAlbum
import gallery.state.GalleryState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.GalleryRepository
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GalleryViewModel(app: Application) : AndroidViewModel(app), GalleryStore {

    private val repository by lazy { GalleryRepository(getApplication()) }
    override val stateLiveData = MutableLiveData<GalleryState>()

    override val mediaFlow = MediaFlow<Placeholder>()

    /**
     * The delegate does not fire for the initial DEFAULT, so stateLiveData holds no value until
     * the first setState.
     */
    override var galleryState: GalleryState by Observer(GalleryState.DEFAULT, this)
        private set


    override fun selectImage(image: FImage) {
        val mState = galleryState
        val options = mState.galleryOptions
        val oldMap = mState.selectedImages
        if (!oldMap.containsKey(image)) {
            // At the limit the tap only emits Placeholder.EMPTY and leaves the state unchanged.
            if (oldMap.size == options.maxCount) {
                mediaFlow.emit(Placeholder.EMPTY)
            } else {
                // The new image gets the next number, so with two images picked it becomes 3.
                setState(
                    mState.copy(
                        selectedImages = oldMap + (image to oldMap.size + 1)
                    )
                )
            }
        } else {
            // Removing an image renumbers the later picks: from A=1, B=2, C=3, removing B leaves
            // A=1, C=2.
            val newMap = oldMap.toMutableMap()
            val targetCount = newMap[image] ?: 0
            newMap.remove(image)
            newMap.entries.forEach {
                if (it.value > targetCount) {
                    newMap[it.key] = it.value - 1
                }
            }
            setState(
                mState.copy(selectedImages = newMap)
            )
        }
    }

    override fun initData(galleryOptions: GalleryOptions) {
        viewModelScope.launch {
            val albums = withContext(Dispatchers.IO) { repository.getAlbums() }
            // The state is read after the IO call returns, so an album picked during loading is
            // the one kept.
            val mState = galleryState
            val activeAlbum = mState.currentAlbum
            // Keep the current album if it is still listed; with none chosen, take the first one
            val finalAlbum = albums.find { activeAlbum?.id == null || activeAlbum?.id == it.id }
            // If the current album is no longer listed, or albums is empty, currentAlbum becomes
            // null; any earlier selection is cleared.
            setState(
                mState.copy(
                    galleryOptions = galleryOptions, albums = albums,
                    selectedImages = mapOf(), currentAlbum = finalAlbum
                )
            )
        }
    }

    override fun selectAlbum(album: GalleryAlbum) {
        // The selected images are kept when the album changes.
        setState(galleryState.copy(currentAlbum = album))
    }

    private fun setState(state: GalleryState) {
        this.galleryState = state
    }


    private class Observer(
        initialValue: GalleryState, private val model: GalleryViewModel,
    ) : ObservableProperty<GalleryState>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: GalleryState, newValue: GalleryState) {
            // Runs after every assignment, including one that stores an equal state.
            model.stateLiveData.value = newValue
        }
    }

}
