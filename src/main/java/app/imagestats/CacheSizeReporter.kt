/*
 * Keeps one process-wide MemoryCache reference. getCacheSize returns its current size, or -1 while
 * no cache has been set or after setCache(null).
 */
package app.imagestats

import java.io.File
import com.bumptech.glide.load.engine.cache.MemoryCache

object CacheSizeReporter {
    private var cache: MemoryCache? = null
    private var cacheDir: File? = null

    fun getCacheSize(): Long {
        val current = cache
        return if (current == null) {
            -1L
        } else {
            current.getCurrentSize()
        }
    }

    fun setCacheDir(cacheDir: File?) {
        this.cacheDir = cacheDir
    }

    fun setCache(cache: MemoryCache?) {
        this.cache = cache
    }
}
