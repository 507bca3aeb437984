/*
 * Merges two optional ImageLoaderConfig2 objects into one read-only view. Each setting comes from
 * the primary config when that config exists and holds a non-null value, and otherwise from the
 * fallback. Each value is computed on its first read and then kept.
 */
package com.dalveren.core.imageloader.glide.util

import com.dalveren.core.imageloader.CacheKeyGenerator
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.DiskCacheInfo
import com.dalveren.core.imageloader.ImageLoaderConfig2
import okhttp3.OkHttpClient

class CombinePriorityConfig(private val primaryConfig: ImageLoaderConfig2?, private val fallbackConfig: ImageLoaderConfig2?) {

    val decodeFormat: DecodeFormat? by lazy {
        primaryConfig?.decodeFormat ?: fallbackConfig?.decodeFormat
    }

    val diskCacheInfo: DiskCacheInfo? by lazy {
        primaryConfig?.diskCacheInfo ?: fallbackConfig?.diskCacheInfo
    }

    val memoryCacheSize: Long? by lazy {
        primaryConfig?.memoryCacheSize ?: fallbackConfig?.memoryCacheSize
    }

    val okHttpClient: OkHttpClient? by lazy {
        primaryConfig?.okHttpClient ?: fallbackConfig?.okHttpClient
    }

    val interceptor: CacheKeyGenerator? by lazy {
        primaryConfig?.interceptor ?: fallbackConfig?.interceptor
    }

    /**
     * The choice rests on null, not on truth: a primary false beats a fallback true, and the
     * result is null only when neither config supplies a value.
     */
    val enablePreCheckDiskCache: Boolean? by lazy {
        primaryConfig?.enablePreCheckDiskCache ?: fallbackConfig?.enablePreCheckDiskCache
    }
}
