/*
 * One image or video entry in a media browser list, serialized under the same JSON names as its
 * properties.
 */
package app.mediabrowser

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/*
    type
        0: image
        1: video
 */

data class MediaItem(
    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("mediaUrl")
    val mediaUrl: String?,

    @SerializedName("type")
    val type: Int,

    @SerializedName("curTime")
    val curTime: Double,

    @SerializedName("trackingData")
    val trackingData: JsonObject?
) {

    /**
     * Only type 1 counts as video, so any other value, such as 2, is treated as an image.
     */
    val isVideo: Boolean
        get() = type == 1
}
