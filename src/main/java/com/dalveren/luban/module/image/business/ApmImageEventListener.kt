/*
 * Records timing and cache-hit data for each image request in a pool of ImageInfo records and
 * reports each record once the request ends. requestStart creates the record under a key, which is
 * the request UUID or the model string when no UUID is given. Every later callback looks the
 * record up by that same key and fills in times and flags; if no record exists, it logs and
 * returns, so requestStart must come first. Download and decode completions are also sent to the
 * image module's observers, and requestEnd computes the total duration and passes the record to
 * reportImage. Any exception inside a callback removes the record from the pool, so that request's
 * data is dropped.
 */
package com.dalveren.luban.module.image.business

import android.util.Log
import app.context.AppContextHolder
import app.image.getCurrentCacheSize
import app.lazy.lazySync
import app.net.error.ErrorCodeMapper
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.api.image.IImageCallback
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearLoader
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.app.AppUtils
import monitor.image.ImageEventListener
import monitor.image.ImageInfo
import pool.ImageMonitorPool

open class ApmImageEventListener : ImageEventListener {
    /**
     * Shared by every callback and by getImageInfo; entries stay here from requestStart until
     * reportImage removes them or a callback fails.
     */
    private val imagePool by lazySync { ImageMonitorPool() }

    // Service lookup: loader first, then the registered provider; a missing service is fatal only in debug builds.
    private val lcpApi by lazySync {
        val registry = SpearRegistry
        // Loader failures are swallowed, so the provider registry below is always tried next.
        var service: LcpModuleApi? = try {
            SpearLoader.load(LcpModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (service == null) {
            service = if (AppContextHolder.isDebug) {
                registry.getProviders()[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
                    ?: throw RuntimeException(
                        "get " + LcpModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    registry.getProviders()[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        service
    }

    /**
     * Same lookup as lcpApi, but for ImageModuleApi. In debug builds a missing provider throws on
     * first access. That access happens inside downloadEnd's or decodeEnd's runCatching, so the
     * error is logged there and the request's record is removed.
     */
    private val imageApi by lazySync {
        val registry = SpearRegistry
        var service: ImageModuleApi? = try {
            SpearLoader.load(ImageModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (service == null) {
            service = if (AppContextHolder.isDebug) {
                registry.getProviders()[ImageModuleApi::class.java]?.invoke() as? ImageModuleApi
                    ?: throw RuntimeException(
                        "get " + ImageModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    registry.getProviders()[ImageModuleApi::class.java]?.invoke() as? ImageModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        service
    }

    /**
     * The UUID takes priority. Requests without a UUID for the same model string share one key and
     * so share one pool entry.
     */
    private fun getRequestKey(model: String, requestUUid: String?): String =
        requestUUid
            ?: model

    override fun requestStart(model: String, requestUUid: String?, dataSource: String) {
        LLog.vv(TAG, "requestStart: $model, source: $dataSource")
        val requestKey = getRequestKey(model, requestUUid)

        runCatching {
            val imageInfo = ImageInfo()
            imageInfo.dataSource = dataSource
            imageInfo.imageUrl = model
            imageInfo.requestStartTime = System.currentTimeMillis().toDouble()
            // If lcpApi is null, the safe call yields null and toString() turns it into the text
            // "null", not an empty value.
            imageInfo.pageLoading = lcpApi?.isInPageLoading().toString()
            imageInfo.pageId = PageTrackingInitializer.getPageInfoProvider().pageId
            imageInfo.currentTotalImageMemoryCacheSize = getCurrentCacheSize().toDouble()

            // The record is stored only after every field is set. A failure above (for example,
            // the lcpApi lookup throwing in debug builds) leaves no record, and later callbacks
            // then find nothing.
            imagePool.put(requestKey, imageInfo)
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun memoryLoadStart(model: String, requestUUid: String?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            // run and runCatching are inline, so the return in this block exits memoryLoadStart
            // itself and skips onFailure; the same pattern appears in each callback below.
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "memoryLoadStart: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.memoryLoadStartTime = System.currentTimeMillis().toDouble()
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun memoryLoadEnd(model: String, requestUUid: String?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "memoryLoadEnd: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.memoryLoadEndTime = System.currentTimeMillis().toDouble()
            // This can be reset later: downloadEnd sets hitMemoryCache back to false if a download
            // finishes afterwards.
            matchedImageInfo.hitMemoryCache = true
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun downloadStart(model: String, requestUUid: String?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "downloadStart: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            // Only the first start time is kept, so a repeated downloadStart does not move it and
            // downloadTime covers all attempts.
            if (matchedImageInfo.downloadStartTime > 0) {
                LLog.vv(TAG, "downloadStartTime has set")
                return
            }
            matchedImageInfo.downloadStartTime = System.currentTimeMillis().toDouble()
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun downloadEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "downloadEnd: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.downloadEndTime = System.currentTimeMillis().toDouble()
            // Measured from the first recorded download start; for example, start 1000.0 and end
            // 1350.0 give 350.0 ms.
            matchedImageInfo.downloadTime = matchedImageInfo.downloadEndTime - matchedImageInfo.downloadStartTime
            matchedImageInfo.downloadFinished = true
            matchedImageInfo.hitMemoryCache = false
            matchedImageInfo.hitDiskCache = false
            matchedImageInfo.downloadFail = fail
            matchedImageInfo.downloadError = exception?.message ?: ""
            // Case-insensitive text match on the exception message. "Request Cancelled" gives
            // true, while a null exception gives an empty string and therefore false.
            matchedImageInfo.requestCancelled = matchedImageInfo.downloadError.contains("cancel", true)
            if (exception != null) {
                // The error code is written only when an exception is given; otherwise the field
                // keeps whatever value it already held.
                matchedImageInfo.downloadErrorCode = ErrorCodeMapper.mapErrorCodeString(exception)
            }
            // Times are truncated to Long for the callback; the imageApi or observer being null
            // skips the dispatch silently.
            imageApi?.imageObserver?.dispatch {
                it.onImageLoad(
                    IImageCallback.ImageEventType.DOWNLOAD,
                    matchedImageInfo.imageUrl,
                    matchedImageInfo.downloadStartTime.toLong(),
                    matchedImageInfo.downloadTime.toLong(),
                    matchedImageInfo.imageDataSize
                )
            }
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun diskLoadStart(model: String, requestUUid: String?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "diskLoadStart: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.diskLoadStartTime = System.currentTimeMillis().toDouble()
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun diskLoadEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "diskLoadEnd: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.diskLoadEndTime = System.currentTimeMillis().toDouble()
            // Uses the start time from diskLoadStart; for example, 2000.0 to 2040.0 gives 40.0 ms.
            matchedImageInfo.diskLoadDuration = matchedImageInfo.diskLoadEndTime - matchedImageInfo.diskLoadStartTime
            matchedImageInfo.hitDiskCache = true
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun decodeStart(model: String, requestUUid: String?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "decodeStart: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.decodeStartTime = System.currentTimeMillis().toDouble()
            // True only if no download has started or finished. For example, downloadStartTime 0.0
            // with downloadFinished false gives true, and any recorded download gives false.
            matchedImageInfo.hitDiskCache = !(matchedImageInfo.downloadFinished || matchedImageInfo.downloadStartTime > 0.0)
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun decodeEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "decodeEnd: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.decodeEndTime = System.currentTimeMillis().toDouble()
            matchedImageInfo.decodeTime = matchedImageInfo.decodeEndTime - matchedImageInfo.decodeStartTime
            matchedImageInfo.decodeFinished = true
            matchedImageInfo.decodeFail = fail
            matchedImageInfo.decodeError = exception?.message ?: ""
            // Overwrites the cancellation flag set in downloadEnd; requestEnd overwrites it again.
            matchedImageInfo.requestCancelled = matchedImageInfo.decodeError.contains("cancel", true)
            imageApi?.imageObserver?.dispatch {
                it.onImageLoad(
                    IImageCallback.ImageEventType.DECODE,
                    matchedImageInfo.imageUrl,
                    matchedImageInfo.decodeStartTime.toLong(),
                    matchedImageInfo.decodeTime.toLong()
                )
            }
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    override fun requestEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?) {
        val requestKey = getRequestKey(model, requestUUid)
        runCatching {
            val imageInfo = imagePool.get(requestKey)
            val matchedImageInfo = imageInfo ?: run {
                LLog.vv(
                    TAG,
                    "requestEnd: not matched imageInfo found, should call requestStart first, url: $model"
                )
                return
            }

            matchedImageInfo.requestEndTime = System.currentTimeMillis().toDouble()
            matchedImageInfo.imageLoadTotalDuration = matchedImageInfo.requestEndTime - matchedImageInfo.requestStartTime
            // A null exception or a null message gives false.
            matchedImageInfo.requestCancelled = exception?.message?.contains("cancel", true) ?: false
            matchedImageInfo.backgroundLoaded = fail
            matchedImageInfo.imageSource = exception?.message ?: ""

            // reportImage removes the record from the pool before reporting, so getImageInfo
            // returns null after this point.
            reportImage(matchedImageInfo, model, requestUUid)
        }.onFailure {
            Log.e(TAG, "msg: ${it.message}")
            imagePool.remove(requestKey)
        }
    }

    /**
     * Reports only when the app info provider does not say the build is non-internal. A null
     * provider makes the check null == false, which is false, so the record is still reported. A
     * non-internal build returns before removing the record, which then stays in the pool.
     */
    private fun reportImage(image: ImageInfo, model: String, requestUUid: String?) {
        runCatching {
            if (AppUtils.getAppInfoProvider()?.isInternalBuild() == false) {
                LLog.vv(TAG, "Image Monitor is in out reporting model, skip")
                return
            }
            val requestKey = getRequestKey(model, requestUUid)
            imagePool.remove(requestKey)

            ImageReporter.report(image)
        }.onFailure {
            "msg: ${it.message}"
        }
    }

    /**
     * Returns the live pool record, so callers see fields still being filled in; it returns null
     * once the request is reported or dropped.
     */
    override fun getImageInfo(model: String, requestUUid: String?): ImageInfo? {
        val requestKey = getRequestKey(model, requestUUid)
        return imagePool.get(requestKey)
    }

    companion object {
        private const val TAG = "ApmImageEventListener"

        /**
         * Exposed as a Lazy static field, so Kotlin callers need .value and Java callers need
         * getValue(); the listener is built once, on first access.
         */
        @JvmField
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApmImageEventListener()
        }
    }
}
