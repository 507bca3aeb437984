/*
 * Wraps Glide's LruResourceCache as a MemoryCache and reports each put and remove to an optional
 * callback before delegating. Trimming, clearing and evictions go straight to the LRU cache
 * without notifying the callback. The removed-resource listener is attached to the LRU cache
 * itself.
 */
package app.imagecache

import com.bumptech.glide.load.engine.Resource
import com.dalveren.core.imageloader.glide.MemoryCacheCallback
import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.cache.MemoryCache as ImageCache
import com.bumptech.glide.load.engine.cache.LruResourceCache as LruImageCache

/**
 * listener is mutable and can be set to null at any time to stop the notifications.
 */
class ListenerMemoryCache(size: Long, var listener: MemoryCacheCallback?) : ImageCache {

  private val lruCache = LruImageCache(size)

  override fun put(key: CacheKey, item: Resource<*>?): Resource<*>? {
    listener?.put(key, item)
    return lruCache.put(key, item)
  }

  override fun remove(key: CacheKey): Resource<*>? {
    listener?.remove(key)
    return lruCache.remove(key)
  }

  override fun trimMemory(level: Int) {
    lruCache.trimMemory(level)
  }

  override fun clearMemory() {
    lruCache.clearMemory()
  }

  override fun setResourceRemovedListener(listener: ImageCache.ResourceRemovedListener) {
    lruCache.setResourceRemovedListener(listener)
  }

  override fun getCurrentSize(): Long {
    return lruCache.currentSize
  }

  override fun getMaxSize(): Long {
    return lruCache.maxSize
  }

  override fun setSizeMultiplier(multiplier: Float) {
    lruCache.setSizeMultiplier(multiplier)
  }
}
