/*
 * Records per-URL timing, size and decode results for images whose decode is not attributed to the
 * network source, using ImageInfo entries in the inherited imagePool. diskDecodeStart creates the
 * entry if none exists and stamps decode start, view size, image size and extra info.
 * diskLoadStart and diskLoadEnd only stamp times on an entry that already exists. diskDecodeEnd
 * finishes the decode timing, memory figures and error state, and then passes the URL to
 * reportAndRemove. diskDecodeEnd treats a missing entry as "not from disk", so it reports nothing
 * unless a start call created the entry first.
 */
package com.dalveren.glide.monitor.collector

import android.graphics.Bitmap
import android.text.TextUtils
import com.dalveren.core.imageloader.ExtraInfo
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.imagestats.ImageInfoResetter
import app.imagestats.ImageLogger
import monitor.image.ImageInfo

/**
 * Tracks images served from disk cache, keyed by URL in imagePool. On any error the entry is
 * dropped rather than reported half-filled.
 */
object DiskCacheCollector : BaseCollector() {

    /**
     * Only updates an entry that already exists. An empty URL or an unknown URL returns without
     * creating anything.
     */
    fun diskLoadStart(url: String, start: Long) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val imageInfo = imagePool[url]
            if (imageInfo == null) {
                ImageLogger.logD("IMAGE_DiskCacheCollector", "diskLoadStart: not matched imageInfo found, should call requestStart first")
                return
            }
            imageInfo.diskLoadStartTime = start.toDouble()
        } catch (t: Throwable) {
            ImageLogger.logE("IMAGE_DiskCacheCollector", "msg: ${t.message}")
            imagePool.remove(url)
        }
    }

    fun diskLoadEnd(url: String?, end: Long) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val imageInfo = imagePool[url]
            if (imageInfo == null) {
                ImageLogger.logD("IMAGE_DiskCacheCollector", "diskLoadEnd: not matched imageInfo found, should call requestStart first")
                return
            }
            imageInfo.diskLoadEndTime = end.toDouble()
            // The duration is computed from whatever start time the entry holds. For example,
            // start 1000 and end 1250 give 250.
            imageInfo.diskLoadDuration = imageInfo.diskLoadEndTime - imageInfo.diskLoadStartTime
        } catch (t: Throwable) {
            ImageLogger.logE("IMAGE_DiskCacheCollector", "msg: ${t.message}")
            imagePool.remove(url)
        }
    }

    @JvmStatic
    fun diskDecodeStart(
        url: String?,
        imageType: String?,
        viewWidth: Int,
        viewHeight: Int,
        imageWidth: Int,
        imageHeight: Int,
        extraInfo: ExtraInfo?
    ) {
        // Only null is rejected here, so an empty string still goes on to the source check and the
        // pool lookup.
        if (url == null) {
            return
        }
        try {
            //从网络加载的，跳过
            if (SourceCollector.isFromSource(url)) {
                ImageLogger.logE("IMAGE_DiskCacheCollector", "from source, skip!")
                return
            }
            ImageLogger.logD("IMAGE_DiskCacheCollector", "from disk: glide decode start:$url")
            val pool = imagePool
            var imageInfo = pool[url]
            // When no earlier request created an entry, one is built here, so requestStartTime is
            // almost the same moment as decodeStartTime.
            if (imageInfo == null) {
                imageInfo = ImageInfo().fillPageInfo()
                imageInfo.requestStartTime = System.currentTimeMillis().toDouble()
                imageInfo.imageUrl = url
                pool[url] = imageInfo
            }
            imageInfo.decodeStartTime = System.currentTimeMillis().toDouble()
            if (imageType != null) {
                imageInfo.imageType = imageType
            }
            imageInfo.viewWidth = viewWidth.toDouble()
            imageInfo.viewHeight = viewHeight.toDouble()
            // Called after both view dimensions are assigned and before the image dimensions are
            // set.
            imageInfo.resetInvalidViewSize()
            imageInfo.imageWidth = imageWidth.toDouble()
            imageInfo.imageHeight = imageHeight.toDouble()
            // Besides filling the ExtraInfo map, this copies module, page and component names into
            // the entry and serializes requestExtraInfo.
            imageInfo.fillExtraInfo(extraInfo)
        } catch (t: Throwable) {
            ImageLogger.logE("IMAGE_DiskCacheCollector", "decodeStart failed, ${t.message}")
            imagePool.remove(url)
        }
    }

    @JvmStatic
    fun diskDecodeEnd(
        url: String?,
        sourceUrl: String?,
        final: Bitmap?,
        gifDrawable: GifDrawable?,
        isFail: Int,
        exception: String?
    ) {
        try {
            val imageInfo = imagePool[url]
            if (imageInfo == null) {
                ImageLogger.logD("IMAGE_DiskCacheCollector", "not from disk, skip!")
                return
            }
            ImageLogger.logD("IMAGE_DiskCacheCollector", "from disk: glide decode end:$url")
            // glide finished decode
            imageInfo.decodeEndTime = System.currentTimeMillis().toDouble()
            // Only the value 1 counts as failure, and any other value is treated as success. A
            // failed decode records -1.0 instead of an elapsed time.
            if (isFail == 1) {
                imageInfo.decodeTime = -1.0
            } else {
                imageInfo.decodeTime = imageInfo.decodeEndTime - imageInfo.decodeStartTime
            }
            imageInfo.decodeFinished = true
            // A Bitmap takes precedence over a GifDrawable. When both are null, memoryUsage keeps
            // its earlier value.
            if (final != null) {
                imageInfo.imageScale = getBytesPerPixel(final)
                imageInfo.memoryUsage = final.byteCount
            } else if (gifDrawable != null) {
                imageInfo.memoryUsage = gifDrawable.size
            }
            imageInfo.decodeFail = isFail == 1
            if (exception != null) {
                imageInfo.decodeError = exception
            }
            // The match is case-insensitive, so "Request Cancelled" sets true. A null exception
            // sets false.
            imageInfo.requestCancelled = exception?.contains("cancel", true) ?: false
            imageInfo.imageSourceUrl = sourceUrl ?: ""
            // Recomputed here so the reported value reflects both disk stamps, even if diskLoadEnd
            // ran before diskLoadStart updated the start time.
            imageInfo.diskLoadDuration = imageInfo.diskLoadEndTime - imageInfo.diskLoadStartTime
            ImageInfoResetter.resetDisplayState(imageInfo)
            // Reporting happens only after every field above is set, and the entry leaves the pool
            // in this same call.
            reportAndRemove(url)
        } catch (t: Throwable) {
            ImageLogger.logE("IMAGE_DiskCacheCollector", "decodeEnd failed, ${t.message}")
            // Any failure drops the entry, so a later decode for the same URL starts from a fresh
            // ImageInfo.
            imagePool.remove(url)
        }
    }
}
