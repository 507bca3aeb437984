package cachefile

import cacheapi.ApmFileCache
import java.io.File

/** A new file in the cache folder, named after name and the time, with the given extension. */
fun ApmFileCache.createCacheFile(name: String, extension: String): File =
    File(file(), "${name}_${System.currentTimeMillis()}.$extension")
