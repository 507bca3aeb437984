/*
 * Forwards Glide decode start and end events to the source collector and then to the disk-cache
 * collector, keeping the same call order for both events. Each pair of calls sits inside one
 * runCatching, so any throwable is logged and never reaches the decoding caller.
 */
package com.dalveren.glide.monitor.collector

import android.graphics.Bitmap
import com.dalveren.core.imageloader.ExtraInfo
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.imagestats.ImageLogger

object DecodeListenerWrapper {

    @JvmStatic
    fun decodeEnd(
        model: String?,
        sourceUrl: String?,
        bitmap: Bitmap?,
        gifDrawable: GifDrawable?,
        isFail: Int,
        exception: String?
    ) {
        kotlin.runCatching {
            // If the source collector throws here, the disk-cache call below is skipped for this
            // event, because both share one runCatching block.
            SourceCollector.onDecodeEnd(model, sourceUrl, bitmap, gifDrawable, isFail, exception)
            DiskCacheCollector.diskDecodeEnd(model, sourceUrl, bitmap, gifDrawable, isFail, exception)
        }.exceptionOrNull()?.let {
            ImageLogger.logE("DecodeListenerWrapper", "decodeEnd, err: ${it.message}")
        }
    }

    @JvmStatic
    fun decodeStart(
        url: String?,
        imageType: String?,
        viewWidth: Int,
        viewHeight: Int,
        imageWidth: Int,
        imageHeight: Int,
        extraInfo: ExtraInfo?
    ) {
        kotlin.runCatching {
            SourceCollector.onDecodeStart(
                url,
                imageType,
                viewWidth,
                viewHeight,
                imageWidth,
                imageHeight,
                extraInfo
            )
            // Runs after the source collector's start handler, and diskDecodeStart checks
            // SourceCollector.isFromSource before creating or updating its own entry.
            DiskCacheCollector.diskDecodeStart(
                url,
                imageType,
                viewWidth,
                viewHeight,
                imageWidth,
                imageHeight,
                extraInfo
            )
        }.exceptionOrNull()?.let {
            ImageLogger.logE("DecodeListenerWrapper", "decodeStart, err: ${it.message}")
        }
    }

}
