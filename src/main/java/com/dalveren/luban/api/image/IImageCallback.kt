/*
 * Callback contract for image download or decode timings, keyed by URL, with an optional data
 * size.
 */
package com.dalveren.luban.api.image

interface IImageCallback {
    enum class ImageEventType {
        DOWNLOAD,
        DECODE
    }
    fun onImageLoad(eventType: ImageEventType, url: String, startTime: Long, cost: Long, dataSize: Int? = null)
}
