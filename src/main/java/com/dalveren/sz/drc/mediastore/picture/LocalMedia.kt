package com.dalveren.sz.drc.mediastore.picture

import android.net.Uri

/**
 * One picture or video row of the media store. The selection goes back to the caller as JSON
 * ("media_list_gson"), so the content uri, which only this process can resolve, stays out of it.
 */
data class LocalMedia(
    val path: String,
    /** Length of a video in milliseconds, 0 for pictures. */
    val durationMs: Long,
    val type: Int,
    val mimeType: String?,
    val width: Int,
    val height: Int,
    @Transient val uri: Uri
) {
    val isImage: Boolean
        get() = mimeType?.startsWith("image") ?: (type == 1)

    val isVideo: Boolean
        get() = mimeType?.startsWith("video") ?: (type == 2)

    val isGif: Boolean
        get() = mimeType == "image/gif"

    /** A picture more than three times as tall as it is wide gets the long-image tag. */
    val isLongChart: Boolean
        get() = width > 0 && height > width * 3

    /** The video tag's text, m:ss. */
    val duration: String
        get() {
            val seconds = durationMs / 1000
            return String.format("%d:%02d", seconds / 60, seconds % 60)
        }

    /** The same file, whichever query produced the row. */
    fun isSameMedia(other: LocalMedia): Boolean = path == other.path
}
