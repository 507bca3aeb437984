/*
 * Turns an image request into the URL used as its cache key. generateInterceptorKey snaps the
 * requested width and height to preset sizes, passes the copied request to the handler for the
 * current experiment group, may swap '.avif' for '.webp', and finally may insert a quality tag
 * before the resize marker. generateKey instead returns the page id for the request's baseContext.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import android.annotation.SuppressLint
import android.content.Context
import com.bumptech.glide.i_2
import com.dalveren.core.imageloader.CacheKeyGenerator
import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import app.config2.ConfigItem
import app.imageloader.MonitorConfig
import kotlin.math.abs

class ImageUrlInterceptor(private val context: Context, private val config: MonitorConfig) : CacheKeyGenerator {

    companion object {

    }

    /**
     * Created on first use, so one handler serves this interceptor for its whole life.
     */
    val expGroupHandler by lazy {
        ExpGroupHandlerFactory.createHandler()
    }

    override fun generateKey(baseContext: ConfigItem): String {
        val key = config.requestInfoProvider.getPageId(baseContext.id)
        return key
    }

    override fun generateInterceptorKey(interceptorRequest: InterceptorRequest): String {
        recordDeviceInfo()

        var newImageUrl = buildInterceptedUrl(interceptorRequest)
        // Only when i_2.b is false, an https URL containing '.avif' has each '.avif' replaced with
        // '.webp'.
        if (!i_2.b && newImageUrl.startsWith("https:") && newImageUrl.contains(".avif")) {
            i_2.a("[Decode] Downgrade avif to webp:$newImageUrl")
            newImageUrl = newImageUrl.replace(".avif", ".webp")
        }
        return applyQualityTag(newImageUrl)
    }

    /**
     * Maps a size onto the config's sorted preset set: zero or less gives 0, members are kept, and
     * sizes outside the range clamp to the smallest or largest preset. Between presets, roundLogic
     * 0 rounds up, 1 rounds down, 3 uses the tolerance rule, and any other value picks the nearer
     * preset with ties going down.
     */
    fun snapToPresetSize(roundLogic: Int, size: Int): Int {
        if (size <= 0) return 0

        val config = CloudConfig2.getConfig()
        val sizeSet = config.processedPresetSizeSet

        if (sizeSet.contains(size)) return size

        val maxValue = sizeSet.last()
        if (size > maxValue) return sizeSet.last()
        val minValue = sizeSet.first()
        if (size < minValue) return sizeSet.first()

        return when (roundLogic) {
            0 -> sizeSet.ceiling(size)
            1 -> sizeSet.floor(size)
            // With presets 200 and 400 and tolerance 0.1, size 210 gives (210-200)/210 ≈ 0.048 and
            // snaps to 200, while 250 gives 0.2 and snaps to 400.
            3 -> {
                val threshold = config.resizeToleranceRatio
                val floor = sizeSet.lower(size)
                val diffRatio = (size - floor).toDouble() / size

                if (diffRatio < threshold) {
                    floor
                } else {
                    sizeSet.higher(size)
                }
            }
            else -> {
                val ceil = sizeSet.higher(size)
                val floor = sizeSet.lower(size)
                val ceilDiff = abs(ceil - size)
                val floorDiff = abs(floor - size)
                if (floorDiff <= ceilDiff) floor else ceil
            }
        }
    }

    /**
     * Both dimensions use rounding mode 3, and the handler receives a copy with the snapped sizes.
     */
    fun buildInterceptedUrl(interceptorRequest: InterceptorRequest): String {
        val expectedWSize = snapToPresetSize(3, interceptorRequest.targetWidth)
        val expectedHSize = snapToPresetSize(3, interceptorRequest.targetHeight)
        val scaledRequest = interceptorRequest.copy(
            targetWidth = expectedWSize,
            targetHeight = expectedHSize
        )
        return expGroupHandler.buildImageRescaleUrl(scaledRequest)
    }

    fun applyQualityTag(url: String): String {
        if (!CloudConfig2.getConfig().isAddImageQualityParam) {
            return url
        }
        val config = CloudConfig2.getConfig()
        val thresholdSize = config.addQualityParamThresholdSize
        val compressPercent = config.addQualityParamCompressPercent

        if (!DomainComparatorFactory.domainMmsComparator.isTrustedUrl(url)) {
            return url
        }

        if (url.contains("@quality_")) {
            return url
        }
        if (!url.contains("@resize_bs")) {
            return url
        }
        return try {
            val resizeIndex = url.lastIndexOf("@resize_bs")
            val sizeHintString = url.substring(
                resizeIndex + "@resize_bs".length,
                url.indexOf("x", resizeIndex)
            )
            val sizeHint = sizeHintString.toInt()
            if (sizeHint < thresholdSize) return url
            val newUrl = url.substring(0, resizeIndex) + "@quality_q${compressPercent}" + url.substring(resizeIndex)
            newUrl
        } catch (ex: Exception) {
            url
        }
    }

    @SuppressLint("DefaultLocale")
    fun recordDeviceInfo() {
        try {
            CloudConfig2.getConfig().enableCollectMachineStatus
        } catch (e: Exception) {
            i_2.a("[recordDeviceInfo] Exception:${e.message}")
        }
    }
}
