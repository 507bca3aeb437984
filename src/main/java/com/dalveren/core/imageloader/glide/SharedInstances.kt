/*
 * Holds one process-wide set of Glide building blocks: executors, pools, memory and disk caches, a
 * disk cache index and a Glide instance. The context and listener from the first obtain call are
 * kept, and later arguments are ignored. The lazy members read ImageLoader.config on first access.
 * decodeFormat, okHttpClient and networkTimeoutMs are read once when the instance is built, so a
 * config set after the first obtain does not reach them, and they stay null if no config existed
 * then.
 */
package com.dalveren.core.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.glide.util.DiskCacheIndex
import com.dalveren.core.imageloader.glide.util.GlideFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.executor.GlideExecutor
import app.imagecache.ListenerMemoryCache

internal class SharedInstances private constructor(
    private val appContext: Context,
    private val apmGlideListener: ApmGlideListener?
) {

    companion object {
        @Volatile
        private var INSTANCE: SharedInstances? = null

        fun obtain(
            appContext: Context,
            apmGlideListener: ApmGlideListener?,
        ): SharedInstances {
            // The unlocked check skips synchronization once the instance exists. The second check
            // inside the lock stops two threads that both saw null from each building an instance.
            if (INSTANCE == null) {
                synchronized(SharedInstances::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = SharedInstances(appContext, apmGlideListener)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    val defaultSourceExecutor: GlideExecutor by lazy {
        // The configured executor is read, but Glide's default source executor is returned.
        ImageLoader.config?.sourceCacheExecutor
        GlideExecutor.newSourceExecutor()
    }

    val defaultDiskCacheExecutor: GlideExecutor by lazy {
        // The configured executor is read, but Glide's default disk cache executor is returned.
        ImageLoader.config?.diskCacheExecutor
        GlideExecutor.newDiskCacheExecutor()
    }

    val defaultAnimationExecutor: GlideExecutor by lazy {
        GlideExecutor.newAnimationExecutor()
    }

    val memorySizeCalculator: MemorySizeCalculator by lazy {
        MemorySizeCalculator.Builder(appContext).build()
    }

    val defaultBitmapPool: BitmapPool by lazy {
        // A calculated size of 0 gives BitmapPoolAdapter, which pools nothing. Any positive size,
        // say 4,000,000, gives an LRU pool of that many bytes.
        memorySizeCalculator.getBitmapPoolSize().let {
            if (it > 0) {
                LruBitmapPool(it.toLong())
            } else {
                BitmapPoolAdapter()
            }
        }
    }

    val defaultArrayPool: ArrayPool by lazy {
        LruArrayPool(memorySizeCalculator.getArrayPoolSizeInBytes())
    }

    val defaultMemoryCache by lazy {
        // A configured memoryCacheSize takes precedence. Without a config or a size, the
        // calculator's figure is used, and apmGlideListener is passed in either case.
        ImageLoader.config?.memoryCacheSize?.let {
            ListenerMemoryCache(it.toLong(), apmGlideListener)
        } ?: ListenerMemoryCache(
            size = memorySizeCalculator.getMemoryCacheSize().toLong(),
            apmGlideListener
        )
    }

    val defaultInternalCacheDiskCacheFactory by lazy {
        ImageLoader.config?.diskCacheInfo?.let {
            val name = it.diskCacheName
            // A null or empty configured name falls back to the default folder. Without
            // diskCacheInfo at all, the default folder and 1024 * 1024 * 250 = 262,144,000 bytes
            // are used.
            val diskCacheName = if (name != null && name.isNotEmpty()) {
                name
            } else {
                "image_manager_disk_cache"
            }
            InternalCacheDiskCacheFactory(appContext, diskCacheName, it.diskCacheSize)
        } ?: InternalCacheDiskCacheFactory(
            appContext, "image_manager_disk_cache", (1024 * 1024 * 250).toLong()
        )
    }

    /**
     * This index uses the same folder name as the disk cache factory, falling back to the default
     * folder name.
     */
    val defaultCheckDiskCacheHelper by lazy {
        DiskCacheIndex(
            appContext,
            ImageLoader.config?.diskCacheInfo?.diskCacheName?.takeIf { it.isNotEmpty() }
                ?: "image_manager_disk_cache"
        )
    }

    val decodeFormat = ImageLoader.config?.decodeFormat

    val okHttpClient = ImageLoader.config?.okHttpClient

    val networkTimeoutMs = ImageLoader.config?.networkTimeoutMs

    /**
     * Built on first access from the shared context and listener, with GlideFactory's last two
     * arguments left null.
     */
    val defaultGlide: Glide by lazy {
        GlideFactory.buildGlide(
            appContext,
            apmGlideListener,
            null,
            null,
        )
    }

}
