/*
 * Holds one album: an optional id, a name and its photos, empty by default.
 */
package gallery.state

import com.pellavio.gallery.model.FImage

internal data class FAlbum(
    val id: Long?,
    val name: String,
    val photos: List<FImage> = arrayListOf(),
)
