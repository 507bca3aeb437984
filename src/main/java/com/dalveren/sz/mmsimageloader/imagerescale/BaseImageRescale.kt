/*
 * Builds image URLs, optionally carrying a '@resize_bsWxH' size suffix, either from an image cache
 * key or from a raw or CF-domain URL. With a cache key, its imageId, bizId and suffix are used;
 * otherwise the last path segment of the URL becomes the image id and the fixed bizId is used.
 * Built URLs come from BrineRiaScheduler.getImgUrl, and in the raw and CF paths an empty result
 * falls back to the input URL. Host checks delegate to DomainComparatorFactory.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import android.content.Context
import app.config2.ConfigItem
import app.brineria.BrineRiaScheduler
import bw.ImageCacheKey

abstract class BaseImageRescale {

    val tag = "BaseImageRescale"

    /**
     * Same literal that ImageUrlInterceptor.applyQualityTag searches for before inserting a
     * quality tag.
     */
    val resizeMarker = "@resize_bs"

    /**
     * Business id passed to the URL builder when no cache key supplies one.
     */
    val bizId: Int = 4227

    fun buildNewMmsUrlFromMms(
        context: Context,
        baseContext: ConfigItem,
        mmsInfo: ImageCacheKey?,
        originalImageUrl: String,
        targetW: Int = 0,
        targetH: Int = 0
    ): String {
        if (mmsInfo != null) {
            return buildUrlFromMmsInfo(context, originalImageUrl, baseContext, mmsInfo, targetW, targetH)
        }
        return buildUrlFromRawUrl(context, baseContext, originalImageUrl, targetW, targetH)
    }

    fun buildUrlFromMmsInfo(
        context: Context,
        originalImageUrl: String,
        baseContext: ConfigItem,
        mmsInfo: ImageCacheKey,
        targetW: Int,
        targetH: Int,
    ): String {
        val originalSuffix = mmsInfo.suffix ?: ""
        // An existing '@resize' in the key's suffix is kept; otherwise a size suffix is appended,
        // which is empty for '_tn' URLs or non-positive sizes.
        val resultSuffix = if (!originalSuffix.contains("@resize")) {
            originalSuffix + buildResizeSuffix(originalImageUrl, baseContext, targetW, targetH)
        } else {
            originalSuffix
        }
        return buildImgUrl(context, baseContext, mmsInfo.imageId, mmsInfo.bizId, resultSuffix)
    }

    fun buildUrlFromRawUrl(
        context: Context,
        baseContext: ConfigItem,
        rawUrl: String,
        targetW: Int,
        targetH: Int,
    ): String {
        val imageId = extractFileName(rawUrl)
        // A URL with no '/' or ending in '/' yields no image id and is returned unchanged.
        if (imageId.isEmpty()) return rawUrl

        val builtUrl = buildImgUrl(context, baseContext, imageId, bizId, null)

        var finalUrl = if (builtUrl.isNotEmpty()) builtUrl else rawUrl
        if (!finalUrl.contains("@resize") && !finalUrl.contains(
                "_tn"
            ) && targetW > 0 && targetH > 0
        ) {
            val ext = extractFileExtension(finalUrl)
            val resizeSuffix =
                buildResizeSuffix(finalUrl, baseContext, targetW, targetH)
            val base = finalUrl.removeSuffix(ext)
            finalUrl = base + resizeSuffix + ext
        }

        return finalUrl
    }

    fun buildResizeSuffix(
        originalImageUrl: String,
        baseContext: ConfigItem,
        targetW: Int,
        targetH: Int
    ): String {
        // Gives e.g. '@resize_bs640x480' for 640 by 480; '_tn' URLs or a non-positive size give an
        // empty string.
        if ((originalImageUrl.contains("_tn"))) {
            return ""
        }

        if (targetW > 0 && targetH > 0) {
            return "$resizeMarker${targetW}x$targetH"
        }
        return ""
    }

    fun buildImgUrl(
        context: Context,
        baseContext: ConfigItem,
        imageId: String,
        bizId: Int,
        suffix: String?
    ): String {
        val result = BrineRiaScheduler.getImgUrl(
            imageId,
            bizId,
            suffix
        )
        return result
    }

    fun isCfDomain(originalImageUrl: String): Boolean {
        return DomainComparatorFactory.domainCfComparator.isTrustedUrl(originalImageUrl)
    }

    /**
     * A cache key alone is enough; otherwise the URL's host must pass the MMS comparator.
     */
    fun shouldRescale(mmsInfo: ImageCacheKey?, originalImageUrl: String): Boolean {
        if (mmsInfo != null) {
            return true
        }
        return DomainComparatorFactory.domainMmsComparator.isTrustedUrl(originalImageUrl)
    }

    fun extractFileName(imageUrl: String): String {
        val lastSlash = imageUrl.lastIndexOf("/")
        return if (lastSlash >= 0) {
            imageUrl.substring(lastSlash + 1)
        } else {
            ""
        }
    }

    fun extractFileExtension(url: String): String {
        // Takes everything after the first dot of the last path segment, so 'a/b.c.jpg' yields
        // '.c.jpg' and a segment with no dot yields ''.
        val ext = url.substringAfterLast("/", "").substringAfter(".", "")
        return if (ext.length > 0) ".$ext" else ""

    }

    fun generateMmsUrlFromCfDomain(
        context: Context,
        baseContext: ConfigItem,
        cfUrl: String,
        targetW: Int = 0,
        targetH: Int = 0
    ): String {
        val imageId = extractFileName(cfUrl)
        if (imageId.isEmpty()) {
            return cfUrl
        }
        // Unlike buildUrlFromRawUrl, the size suffix is handed straight to the builder rather than
        // spliced before the extension.
        val resizeSuffix = buildResizeSuffix(cfUrl, baseContext, targetW, targetH)
        val mmsUrl = buildImgUrl(context, baseContext, imageId, bizId, resizeSuffix)
        return mmsUrl.ifEmpty { cfUrl }
    }

}
