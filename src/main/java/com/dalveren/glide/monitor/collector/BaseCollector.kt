/*
 * Shared base for image-load collectors. It keeps one companion-level ImageMonitorPool of
 * ImageInfo records keyed by url, so every collector reads and writes the same pool. A subclass
 * fills a record during a load and then calls reportAndRemove. That call stamps the end time,
 * sends the record to an IO thread, where Glide detail is added before GlideMonitor dispatches it,
 * and drops the url from the pool. The image and LCP module APIs are resolved lazily and may be
 * null.
 */
package com.dalveren.glide.monitor.collector

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import app.context.AppContextHolder
import app.glide.monitor.GlideMonitor
import app.imagestats.ImageLogger
import app.lazy.lazySync
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.threads.ThreadPoolUtils
import com.bumptech.glide.load.model.GlideUrl
import monitor.image.ImageInfo
import pool.ImageMonitorPool

open class BaseCollector {
    /**
     * Tries SpearRegistry2 first and treats any throw as a miss, then falls back to the
     * SpearRegistry factory. With AppContextHolder.defaultEnabled, a missing factory or a wrong
     * type throws; otherwise every failure yields null.
     */
    private val imageApiLazy = lazySync {
        try {
            SpearRegistry2.getService(ImageModuleApi::class.java)
        } catch (e: Throwable) {
            null
        } ?: if (AppContextHolder.defaultEnabled) {
            SpearRegistry.serviceFactories[ImageModuleApi::class.java]?.invoke() as? ImageModuleApi
                ?: throw RuntimeException("get ${ImageModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else {
            try {
                SpearRegistry.serviceFactories[ImageModuleApi::class.java]?.invoke() as? ImageModuleApi
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Same resolution order as imageApiLazy, but for LcpModuleApi: strict when defaultEnabled,
     * null on any failure otherwise.
     */
    private val lcpApiLazy = lazySync {
        try {
            SpearRegistry2.getService(LcpModuleApi::class.java)
        } catch (e: Throwable) {
            null
        } ?: if (AppContextHolder.defaultEnabled) {
            SpearRegistry.serviceFactories[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
                ?: throw RuntimeException("get ${LcpModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else {
            try {
                SpearRegistry.serviceFactories[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
            } catch (e: Throwable) {
                null
            }
        }
    }

    companion object {
        private const val LOG_TAG = "IMAGE_BaseCollector"

        private val imagePoolLazy = lazySync({ ImageMonitorPool() })
        /**
         * Lives in the companion, so all collectors, including the SourceCollector object, share
         * this one pool keyed by url.
         */
        val imagePool by imagePoolLazy

        @JvmStatic
        private fun reportAndSend(collector: BaseCollector, data: ImageInfo) {
            collector.appendGlideInfo(data)
            GlideMonitor.dispatchImageInfo(data)
        }
    }

    val imageApi: ImageModuleApi? by imageApiLazy
    val lcpApi: LcpModuleApi? by lcpApiLazy

    // 按 Bitmap.Config 估算每像素字节数，未知格式返回 -1
    fun getBytesPerPixel(bitmap: Bitmap?): Double {
        // A null bitmap gives 0.0, which differs from the -1.0 for an unrecognised config;
        // RGBA_F16 is matched only on API 26 and above and falls to -1.0 below that.
        if (bitmap == null) return 0.0
        val config = bitmap.config

        return if (Build.VERSION.SDK_INT >= 26) {
            when (config) {
                Bitmap.Config.ALPHA_8 -> 1.0
                Bitmap.Config.RGB_565 -> 2.0
                Bitmap.Config.ARGB_4444 -> 2.0
                Bitmap.Config.ARGB_8888 -> 4.0
                Bitmap.Config.RGBA_F16 -> 8.0
                else -> -1.0
            }
        } else {
            when (config) {
                Bitmap.Config.ALPHA_8 -> 1.0
                Bitmap.Config.RGB_565 -> 2.0
                Bitmap.Config.ARGB_4444 -> 2.0
                Bitmap.Config.ARGB_8888 -> 4.0
                else -> -1.0
            }
        }
    }

    /**
     * Only GlideUrl, String and Uri map to a url; any other type yields null and the report is
     * skipped.
     */
    fun extractUrl(source: Any?): String? {
        return when (source) {
            is GlideUrl -> {
                source.toStringUrl()
            }
            is String -> {
                source
            }
            is Uri -> {
                source.toString()
            }
            else -> {
                null
            }
        }
    }

    // 未命中内存和磁盘缓存时，附加 Glide 的调试信息
    fun appendGlideInfo(imageMonitorModel: ImageInfo) {
        // Only loads that missed both caches get the extra text, and it is appended after a
        // newline, so earlier extra content such as response headers is kept.
        if (!imageMonitorModel.hitMemoryCache && !imageMonitorModel.hitDiskCache) {
            val info = com.bumptech.glide.a_2.a(imageMonitorModel.imageUrl)
            imageMonitorModel.extra =
                imageMonitorModel.extra + "\n" + info
        }
    }

    fun recordRequestEnd(imageMonitorModel: ImageInfo) {
        imageMonitorModel.requestEndTime = System.currentTimeMillis().toDouble()
        // Milliseconds as doubles, e.g. start 1000.0 and end 1250.0 give 250.0; any end time set
        // earlier is overwritten.
        imageMonitorModel.imageLoadTotalDuration =
            imageMonitorModel.requestEndTime - imageMonitorModel.requestStartTime
    }

    fun onBeforeReport(imageInfo: ImageInfo) {}

    // 上报该 url 的数据并从池中移除
    fun reportAndRemove(model: Any?) {
        val url = extractUrl(model)
        if (url == null) {
            ImageLogger.error(LOG_TAG, "invalid model: $model")
            return
        }

        val res = imagePool[url]

        if (res != null) {
            ImageLogger.info(LOG_TAG, "report data and remove url from pool")
            recordRequestEnd(res)
            onBeforeReport(res)
            // The lambda holds the record itself, so removing the url right after does not affect
            // the pending report, and a later event for this url finds no record.
            ThreadPoolUtils.dispatchIO { reportAndSend(this@BaseCollector, res) }
            imagePool.remove(url)
        } else {
            ImageLogger.info(LOG_TAG, "not find data for url: $url")
        }
    }
}
