package app.imagestats

import java.io.File
import x3.i_2

object CacheSizeReporter {
    private var cache: i_2? = null
    private var cacheDir: File? = null

    /**
     * Returns -1 until a cache has been set, so callers can tell "unknown" from an empty cache.
     */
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

    fun setCache(cache: i_2?) {
        this.cache = cache
    }
}
