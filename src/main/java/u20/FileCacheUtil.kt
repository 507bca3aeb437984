package u20

import cacheapi.ApmFileCache
import java.io.File

object FileCacheUtil {
    /**
     * The file name + suffix in the cache folder; with create, an empty file is made when there
     * is none.
     */
    fun getCacheFile(cache: ApmFileCache, name: String, suffix: String, create: Boolean): File {
        val file = File(cache.file(), name + suffix)
        if (create && !file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        return file
    }
}
