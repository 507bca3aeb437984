package cacheutil

import cacheapi.ApmFileCache
import java.io.File

object CacheFileUtil {
    /** The entry of that name inside the cache folder. */
    fun resolve(cache: ApmFileCache, name: String): File = File(cache.file(), name)
}
