/*
 * Describes a media browser session as a list of items, a starting index and a mute flag, and
 * builds one from a WebMediaBrowserRequest. The factory prefers medias over imageUrls. If medias
 * is non-empty, it maps each entry across. Otherwise it turns each image URL into an image item.
 * If both are null or empty, it returns null. Both paths force isMuted to true and pass
 * currentIndex through unchanged. isMediaTypeConsistent checks each item's URLs against
 * MediaItem.isVideo.
 */
package app.mediabrowser

import app.webmedia.WebMediaBrowserRequest
import com.google.gson.annotations.SerializedName

/**
 * 画像/動画バッチデータ
 */
data class MediaBrowserRequest(
    @SerializedName("mediaList")
    val mediaList: List<MediaItem>?,

    @SerializedName("currentIndex")
    val currentIndex: Int,

    @SerializedName("isMuted")
    val isMuted: Boolean
) {

    /**
     * False for a null list and an empty list alike.
     */
    val hasMediaList: Boolean
        get() = !mediaList.isNullOrEmpty()

    companion object MediaBrowserRequestFactory {

        fun create(webMediaBrowserRequest: WebMediaBrowserRequest): MediaBrowserRequest? {
            var mediaList: List<MediaItem>? = null
            if (!webMediaBrowserRequest.medias.isNullOrEmpty()) {
                mediaList = webMediaBrowserRequest.medias.map { media ->
                    MediaItem(
                        imageUrl = media.imageUrl,
                        mediaUrl = media.mediaUrl,
                        type = media.type,
                        curTime = media.curTime.toDouble(),
                        trackingData = null
                    )
                }
                return MediaBrowserRequest(
                    mediaList = mediaList,
                    currentIndex = webMediaBrowserRequest.currentIndex,
                    isMuted = true
                )
            }

            if (!webMediaBrowserRequest.imageUrls.isNullOrEmpty()) {
                // Each URL becomes an image item with type 0, curTime 0.0 and no media URL.
                mediaList = webMediaBrowserRequest.imageUrls.map { url ->
                    MediaItem(
                        imageUrl = url,
                        mediaUrl = null,
                        type = 0,
                        curTime = 0.0,
                        trackingData = null
                    )
                }
                return MediaBrowserRequest(
                    mediaList = mediaList,
                    currentIndex = webMediaBrowserRequest.currentIndex,
                    isMuted = true
                )
            }

            // Reached only when both sources are null or empty, for example when medias is [] and
            // imageUrls is null.
            return null
        }
    }

    /**
     * Validate that each media item's URLs fit its type
     * @return false if a video item has an image URL or an image item has a media URL, true otherwise
     */
    fun isMediaTypeConsistent(): Boolean {
        // A null list skips the loop and yields true. Because forEach is inline, the return inside
        // it exits the whole function at the first mismatch.
        mediaList?.forEach {
            if (!it.imageUrl.isNullOrEmpty() && it.isVideo) {
                return false
            }
            if (!it.mediaUrl.isNullOrEmpty() && !it.isVideo) {
                return false
            }
        }
        return true
    }
}
