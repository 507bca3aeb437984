package gallery.state

import com.pellavio.gallery.model.FImage

/**
 * Represents image selection state
 *
 * @property image selected image
 * @property count selection count of the image
 */
internal data class FImageUI(
    val image: FImage,
    val count: Int,
)
