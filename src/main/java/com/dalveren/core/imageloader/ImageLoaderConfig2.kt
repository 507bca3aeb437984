/*
 * Carries image-loader settings as one immutable object that Builder.build wraps in a
 * ConfigWrapper under the key "image_loader_config". fromContext is the reverse path: it reads
 * that same key from a ConfigItem and returns null when the key is absent or holds another type.
 * Every field is nullable, and null means the setting was not given. equals, hashCode and toString
 * cover all eleven fields, so the two key strings must stay identical for a built config to be
 * found again.
 */
package com.dalveren.core.imageloader

import app.config2.ConfigItem
import app.config2.ConfigWrapper
import okhttp3.OkHttpClient

class ImageLoaderConfig2(
    val decodeFormat: DecodeFormat?,
    val diskCacheExecutor: CacheExecutor?,
    val sourceCacheExecutor: CacheExecutor?,
    val networkTimeoutMs: Long?,
    val diskCacheInfo: DiskCacheInfo?,
    val memoryCacheSize: Long?,
    val okHttpClient: OkHttpClient?,
    val interceptor: CacheKeyGenerator?,
    val enablePreCheckDiskCache: Boolean?,
    val isActiveResourceRetentionAllowed: Boolean?,
    val useSafeReferenceMap: Boolean?
) {

    /**
     * Compares field by field; CacheExecutor defines no equals, so the two executor fields match
     * only when both hold the same instance or both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLoaderConfig2) return false

        if (decodeFormat != other.decodeFormat) return false
        if (diskCacheExecutor != other.diskCacheExecutor) return false
        if (sourceCacheExecutor != other.sourceCacheExecutor) return false
        if (networkTimeoutMs != other.networkTimeoutMs) return false
        // DiskCacheInfo is a data class, so this compares name and size rather than identity.
        if (diskCacheInfo != other.diskCacheInfo) return false
        if (memoryCacheSize != other.memoryCacheSize) return false
        if (okHttpClient != other.okHttpClient) return false
        if (interceptor != other.interceptor) return false
        if (enablePreCheckDiskCache != other.enablePreCheckDiskCache) return false
        if (isActiveResourceRetentionAllowed != other.isActiveResourceRetentionAllowed) return false
        if (useSafeReferenceMap != other.useSafeReferenceMap) return false

        return true
    }

    /**
     * hashCode on a nullable value gives 0 for null, so no null checks are needed; with every
     * field null each step is 31 * 0 + 0 and the result is 0. It folds the same eleven fields that
     * equals checks, which keeps equal configs at equal hashes.
     */
    override fun hashCode(): Int {
        var result = decodeFormat.hashCode()
        result = 31 * result + diskCacheExecutor.hashCode()
        result = 31 * result + sourceCacheExecutor.hashCode()
        result = 31 * result + networkTimeoutMs.hashCode()
        result = 31 * result + diskCacheInfo.hashCode()
        result = 31 * result + memoryCacheSize.hashCode()
        result = 31 * result + okHttpClient.hashCode()
        result = 31 * result + interceptor.hashCode()
        result = 31 * result + enablePreCheckDiskCache.hashCode()
        result = 31 * result + isActiveResourceRetentionAllowed.hashCode()
        result = 31 * result + useSafeReferenceMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageLoaderConfig(" +
                "decodeFormat=$decodeFormat, " +
                "diskCacheExecutor=$diskCacheExecutor, " +
                "sourceCacheExecutor=$sourceCacheExecutor, " +
                "networkTimeoutMs=$networkTimeoutMs, " +
                "diskCacheInfo=$diskCacheInfo, " +
                "memoryCacheSize=$memoryCacheSize, " +
                "okHttpClient=$okHttpClient, " +
                "interceptor=$interceptor, " +
                "enablePreCheckDiskCache=$enablePreCheckDiskCache, " +
                "isActiveResourceRetentionAllowed=$isActiveResourceRetentionAllowed, " +
                "useSafeReferenceMap=$useSafeReferenceMap" +
                ")"
    }

    companion object {
        /**
         * Internal, so only code in this module reads the config back this way.
         */
        internal fun fromContext(context: ConfigItem): ImageLoaderConfig2? {
            val config = context.getValue("image_loader_config")
            return if (null != config && config is ImageLoaderConfig2) config else null
        }
    }

    /**
     * Every field starts null and build copies whatever is set at that moment; calling build twice
     * gives two separate configs that are equal to each other.
     */
    class Builder {

        private var decodeFormat: DecodeFormat? = null
        private var networkTimeoutMs: Long? = null
        private var diskCacheInfo: DiskCacheInfo? = null
        private var memoryCacheSize: Long? = null
        private var okHttpClient: OkHttpClient? = null
        private var interceptor: CacheKeyGenerator? = null
        private var enablePreCheckDiskCache: Boolean? = null
        private var activeResourceRetentionAllowed: Boolean? = null
        private var useSafeReferenceMap: Boolean? = null

        /**
         * Both executor arguments are passed as null, so configs from this builder never carry
         * executors.
         */
        fun build(): ConfigWrapper<ImageLoaderConfig2> {
            return ConfigWrapper(
                "image_loader_config",
                ImageLoaderConfig2(
                    decodeFormat,
                    null,
                    null,
                    networkTimeoutMs,
                    diskCacheInfo,
                    memoryCacheSize,
                    okHttpClient,
                    interceptor,
                    enablePreCheckDiskCache,
                    activeResourceRetentionAllowed,
                    useSafeReferenceMap
                )
            )
        }

        fun enablePreCheckDiskCache(enable: Boolean): Builder = apply {
            enablePreCheckDiskCache = enable
        }

        fun decodeFormat(format: DecodeFormat): Builder = apply {
            decodeFormat = format
        }

        fun diskCacheInfo(diskCacheInfo: DiskCacheInfo): Builder = apply {
            this.diskCacheInfo = diskCacheInfo
        }

        /**
         * The return type is left to inference; apply makes it Builder, so chaining works as with
         * the other setters.
         */
        fun interceptor(interceptor: CacheKeyGenerator) = apply {
            this.interceptor = interceptor
        }

        fun okHttpClient(okHttpClient: OkHttpClient) = apply {
            this.okHttpClient = okHttpClient
        }
    }
}
