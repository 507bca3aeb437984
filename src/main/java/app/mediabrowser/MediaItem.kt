package app.mediabrowser

import com.google.gson.JsonObject
import qm.c_2

/*
    type
        0: image
        1: video
 */

data class MediaItem(
    @c_2("imageUrl")
    val imageUrl: String?,

    @c_2("mediaUrl")
    val mediaUrl: String?,

    @c_2("type")
    val type: Int,

    @c_2("curTime")
    val curTime: Double,

    @c_2("trackingData")
    val trackingData: JsonObject?
) {

    /**
     * Only type 1 counts as video; any value other than 1, including out-of-range ones, is treated
     * as an image.
     */
    val isVideo: Boolean
        get() = type == 1
}
