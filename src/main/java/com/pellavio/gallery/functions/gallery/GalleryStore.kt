package com.pellavio.gallery.functions.gallery

import androidx.lifecycle.LiveData
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.gallery.utils.MediaFlow
import gallery.state.GalleryAlbum
import gallery.state.GalleryState

/**
 * State and selection for the gallery screen: options, the current album and picked images.
 */
interface GalleryStore {
    
    /**
     * Stream of media items typed with Placeholder.
     */
    val mediaFlow: MediaFlow<Placeholder>
    val state: GalleryState
    val stateLiveData: LiveData<GalleryState>
    
    fun setOptions(galleryOptions: GalleryOptions)
    
    fun selectAlbum(album: GalleryAlbum)
    
    fun selectImage(image: FImage)
}
