/*
 * Image-monitoring module contract: it exposes an optional event listener and an optional observer
 * of IImageCallback subscribers, and accepts ImageInfo records through report.
 */
package com.dalveren.luban.api.image

import com.dalveren.luban.common.observer.CallbackObserver
import kotlin.jvm.JvmField
import monitor.image.ImageEventListener
import monitor.image.ImageInfo
import com.bumptech.glide.load.Option

interface ImageModuleApi {
    val imageEventListener: ImageEventListener?
    val imageObserver: CallbackObserver<IImageCallback>?

    fun report(imageInfo: ImageInfo)

    /**
     * The Glide option is built with Option.memory, so it is not part of Glide's disk cache key.
     */
    companion object {
        // glide请求的URL
        @JvmField
        val GLIDE_URL: Option<String> = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.URL", "")
    }
}
