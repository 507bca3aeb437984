package app.storage2

import cache.CacheKey
import com.bumptech.glide.load.engine.s_2

/**
 * Tracks memory-cache entries as they are added, removed or refreshed.
 */
interface GlideMemoryCacheListener {
    fun onResourceAdded(key: CacheKey, item: s_2<*>)

    fun onResourceRemoved(key: CacheKey)

    fun onResourceRefreshed(key: CacheKey)
}
