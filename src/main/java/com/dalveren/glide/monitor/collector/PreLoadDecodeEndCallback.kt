/*
 * Function object that reports one record's decode event to an IImageCallback, passing the url,
 * the decode start and the decode duration truncated to Long.
 */
package com.dalveren.glide.monitor.collector

import com.dalveren.luban.api.image.IImageCallback
import monitor.image.ImageInfo

internal class PreLoadDecodeEndCallback(private val imageMonitorModel: ImageInfo) :
    (IImageCallback) -> Unit {
    override operator fun invoke(callback: IImageCallback) {
        callback.onImageLoad(
            IImageCallback.ImageEventType.DECODE,
            imageMonitorModel.imageUrl,
            imageMonitorModel.decodeStartTime.toLong(),
            imageMonitorModel.decodeTime.toLong()
        )
    }
}
