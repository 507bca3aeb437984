package gallery.state

import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions

/**
 * Represents UI gallery state
 *
 * @property galleryOptions model with configuration options
 * @property albums list of albums
 * @property currentAlbum current displayed album
 * @property selectedImages map representing selected images
 */
internal data class GalleryState(
    val galleryOptions: GalleryOptions = GalleryOptions.DEFAULT,
    val albums: List<FAlbum> = emptyList(),
    val selectedImages: Map<FImage, Int> = emptyMap(),
    val currentAlbum: FAlbum? = null,
) {
  /**
   * Because the class is immutable, one shared default instance can be reused everywhere.
   */
  companion object {
    /**
     * Shared starting state: default options, no albums, nothing selected, no current album.
     */
    val DEFAULT = GalleryState()
  }
}
