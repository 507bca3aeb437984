/*
 * Tracks each Glide load per url through the shared pool, using static hooks called in order.
 * onRequestStart creates the record, and onDownloadStart marks the url active. onDownloadEnd,
 * onDecodeStart and onDecodeEnd then fill in timings, sizes and errors. A record is reported and
 * removed when its download fails or, for active urls, when decoding ends; onOptimalSize and
 * onRequestEnd only update an existing record. Every hook catches any Throwable and drops the url
 * from the pool, and most hooks also drop it from activeUrls.
 */
package com.dalveren.glide.monitor.collector

import android.graphics.Bitmap
import android.util.Log
import app.imagestats.CacheSizeReporter
import app.imagestats.ImageInfoResetter
import app.imagestats.ImageLogger
import app.network7.NetworkErrorClassifier
import app.albedor.PageTrackingInitializer
import com.bumptech.glide.i_2
import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.luban.api.image.IImageCallback
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.IOException
import kotlin.jvm.JvmStatic
import monitor.image.ImageInfo
import okhttp3.Response
import com.bumptech.glide.request.target.Target

@Suppress("SpellCheckingInspection")
object SourceCollector : BaseCollector() {
    private const val LOG_TAG = "IMAGE_SourceCollector"
    /**
     * Holds urls whose download has started and that have not yet been reported or dropped; this
     * is the only state isFromSource reads.
     */
    private val activeUrls: MutableSet<String> = java.util.Collections.synchronizedSet(hashSetOf<String>())

    @JvmStatic
    fun onDecodeEnd(
        url: String?,
        sourceUrl: String?,
        bitmap: Bitmap?,
        drawable: GifDrawable?,
        fail: Int,
        error: String?
    ) {
        try {
            val storage = imagePool[url]
            // A url whose download never started is not in activeUrls, so its decode end is
            // neither recorded nor reported.
            if (url == null || !isFromSource(url) || storage == null) {
                ImageLogger.info(LOG_TAG, "no from source, skip!")
                return
            }
            ImageLogger.info(LOG_TAG, "glide decode end:${url}")

            storage.decodeEndTime = System.currentTimeMillis().toDouble()
            //失败的话，写一个-1
            storage.decodeTime = if (fail == 1) {
                -1.toDouble()
            } else {
                // Milliseconds, e.g. start 2000.0 and end 2040.0 give 40.0.
                storage.decodeEndTime - storage.decodeStartTime
            }
            storage.decodeFinished = true

            // A bitmap sets both bytes per pixel and memoryUsage from byteCount; a GIF sets only
            // memoryUsage from the drawable size; with neither, both fields keep their old values.
            if (bitmap != null) {
                storage.imageScale = getBytesPerPixel(bitmap)
                storage.memoryUsage = bitmap.byteCount
            } else if (drawable != null) {
                storage.memoryUsage = drawable.size
            }
            storage.decodeFail = fail == 1
            // A cancel flag that is already set, e.g. by onDownloadEnd, is never cleared here;
            // otherwise any error text that contains cancel in any letter case sets it.
            if (!storage.requestCancelled) {
                storage.requestCancelled = error?.contains("cancel", true) ?: false
            }
            if (error != null) {
                storage.decodeError = error
            }
            storage.imageSourceUrl = sourceUrl.orEmpty()
            ImageInfoResetter.clearSizeState(storage)
            // Reports on the IO pool and removes the record; storage is still usable below because
            // this method keeps its own reference.
            reportAndRemove(url)
            activeUrls.remove(url)

            // Observers get the decode start and duration as Long, so a failed decode reports -1.
            imageApi?.imageObserver?.dispatch {
                it.onImageLoad(
                    IImageCallback.ImageEventType.DECODE, storage.imageUrl,
                    storage.decodeStartTime.toLong(), storage.decodeTime.toLong()
                )
            }
        } catch (e: Throwable) {
            ImageLogger.error(LOG_TAG, "decodeEnd failed, ${e.message}")
            //执行onEnd实现移除
            imagePool.remove(url)
            activeUrls.remove(url)
        }
    }

    @JvmStatic
    fun onDecodeStart(
        url: String?,
        imageType: String?,
        viewWidth: Int,
        viewHeight: Int,
        imageWidth: Int,
        imageHeight: Int,
        extraInfo: ExtraInfo?
    ) {
        try {
            // Unlike onDecodeEnd, this does not check activeUrls, so any url with a record gets
            // decode-start data.
            val storage = imagePool[url]
            if (storage == null) {
                ImageLogger.error(LOG_TAG, "not from source, skip!")
                return
            } else {
                ImageLogger.info(LOG_TAG, "from source: glide decode start:${url}")
            }

            storage.decodeStartTime = System.currentTimeMillis().toDouble()
            if (imageType != null) {
                storage.imageType = imageType
            }

            storage.viewWidth = viewWidth.toDouble()
            storage.viewHeight = viewHeight.toDouble()
            storage.resetInvalidViewSize()
            storage.imageWidth = imageWidth.toDouble()
            storage.imageHeight = imageHeight.toDouble()

            storage.fillExtraInfo(extraInfo)
        } catch (e: Throwable) {
            ImageLogger.error(LOG_TAG, "decodeStart failed, ${e.message}")
            //执行onEnd实现移除
            imagePool.remove(url)
            activeUrls.remove(url)
        }
    }

    @JvmStatic
    fun onDownloadEnd(
        url: String?, fail: Int, error: String?, response: Response?, ioException: IOException?
    ) {
        try {
            val storage = imagePool[url]
            if (storage == null) {
                ImageLogger.info(LOG_TAG, "not matched download start event found, skip! url: ${url}")
                return
            }
            ImageLogger.info(LOG_TAG, "glide download end:${url}")

            // When lcpApi is null the expression is null, and toString stores the text "null".
            storage.pageLoading = lcpApi?.isInPageLoading().toString()

            storage.downloadFinished = true
            storage.downloadFail = fail == 1
            // Unlike onDecodeEnd, this overwrites the cancel flag, so a null error sets it back to
            // false.
            storage.requestCancelled = error?.contains("cancel", true) ?: false
            storage.downloadEndTime = System.currentTimeMillis().toDouble()
            // E.g. start 1200.0 and end 1500.0 give 300.0 ms.
            storage.downloadTime = storage.downloadEndTime - storage.downloadStartTime
            if (error != null) {
                storage.downloadError = error
            }
            if (ioException != null) {
                storage.downloadErrorCode = NetworkErrorClassifier.toErrorCode(ioException)
            }

            if (response != null) {
                // Response headers replace extra; appendGlideInfo later appends to this text.
                storage.extra = response.headers().toString()
                if (response.body() != null) {
                    // OkHttp returns -1 from contentLength when the length is unknown, so
                    // imageDataSize can be -1.
                    storage.imageDataSize = response.body()?.contentLength()?.toInt() ?: 0
                }
            }
            ImageInfoResetter.clearSizeState(storage)

            // Only a failed download is reported here; a successful one keeps its record for the
            // decode events.
            if (fail == 1) {
                reportAndRemove(url)
                activeUrls.remove(url)
            }
            imageApi?.imageObserver?.dispatch {
                it.onImageLoad(
                    IImageCallback.ImageEventType.DOWNLOAD,
                    storage.imageUrl,
                    storage.downloadStartTime.toLong(),
                    storage.downloadTime.toLong(),
                    storage.imageDataSize
                )
            }
        } catch (e: Throwable) {
            ImageLogger.error(LOG_TAG, "downloadEnd failed, ${e.message}")
            //执行onEnd实现移除
            imagePool.remove(url)
            activeUrls.remove(url)
        }
    }

    @JvmStatic
    fun onDownloadStart(url: String?) {
        try {
            // Null or empty urls are ignored before the pool or the active set is touched.
            if (url.isNullOrEmpty()) {
                return
            }

            ImageLogger.info(LOG_TAG, "glide download start:${url}")
            val storage = imagePool[url]
            // No record means onRequestStart never ran for this url, so it is not marked active.
            if (storage == null) {
                i_2.a("skip at downloadStart:$url")
                return
            }
            // Adding the url here is what lets onDecodeEnd report it later.
            activeUrls.add(url)
            storage.downloadStartTime = System.currentTimeMillis().toDouble()
        } catch (e: Throwable) {
            ImageLogger.error(LOG_TAG, "downloadStart failed, ${e.message}")
            //执行onEnd实现移除
            imagePool.remove(url)
            activeUrls.remove(url)
        }
    }

    @JvmStatic
    fun onOptimalSize(url: String, width: Int, height: Int) {
        try {
            val storage = imagePool[url]
            if (storage == null) {
                ImageLogger.info(LOG_TAG, "optimalSize: not matched imageInfo found, should call requestStart first")
                return
            }
            storage.optimalWidth = width.toString()
            storage.optimalHeight = height.toString()
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "msg: " + e.message)
            //执行onEnd实现移除
            imagePool.remove(url)
        }
    }

    @JvmStatic
    fun onRequestStart(
        key: String,
        pageName: String
    ) {
        ImageLogger.info(LOG_TAG, "BaseCollector.requestStart: $key")
        try {
            // Builds a fresh record on each call; pageLoading, pageId and the current memory cache
            // size are captured at request start.
            val storage = ImageInfo()
            storage.imageUrl = key
            storage.requestStartTime =
                System.currentTimeMillis().toDouble()

            storage.pageLoading = lcpApi?.isInPageLoading().toString()

            storage.pageId =
                PageTrackingInitializer.getPageInfoProvider().pageId
            storage.currentTotalImageMemoryCacheSize = CacheSizeReporter.getCacheSize().toDouble()
            storage.requestType = "defaultFetch"

            // The record is stored before the following call, so if that call throws, the catch
            // removes the new record again.
            imagePool[key] = storage
            i_2.j(key, pageName)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "msg: " + e.message)
            //执行onEnd实现移除
            imagePool.remove(key)
        }
    }

    fun onRequestEnd(key: String, target: Target<Any>?) {
        try {
            val storage = imagePool[key]
            if (storage == null) {
                ImageLogger.info(LOG_TAG, "requestEnd: not matched imageInfo found, should call requestStart first")
                return
            }
            // Same computation as recordRequestEnd, but the record is neither reported nor
            // removed.
            storage.requestEndTime = System.currentTimeMillis().toDouble()
            storage.imageLoadTotalDuration =
                storage.requestEndTime - storage.requestStartTime
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "msg: " + e.message)
            //执行onEnd实现移除
            imagePool.remove(key)
        }
    }

    fun isFromSource(url: String): Boolean {
        // True only between onDownloadStart and the report or error that removes the url.
        return activeUrls.contains(url)
    }
}
