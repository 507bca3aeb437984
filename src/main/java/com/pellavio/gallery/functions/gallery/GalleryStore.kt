/*
 * Declares what a gallery store offers: its current GalleryState both directly and as LiveData, a
 * Placeholder media flow, setup from GalleryOptions, and album or image selection.
 */
package com.pellavio.gallery.functions.gallery

import androidx.lifecycle.LiveData
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.gallery.utils.MediaFlow
import gallery.state.FAlbum as GalleryAlbum
import gallery.state.GalleryState

internal interface GalleryStore {
    
    val mediaFlow: MediaFlow<Placeholder>
    val galleryState: GalleryState
    val stateLiveData: LiveData<GalleryState>
    
    fun initData(galleryOptions: GalleryOptions)
    
    fun selectAlbum(album: GalleryAlbum)
    
    fun selectImage(image: FImage)
}
