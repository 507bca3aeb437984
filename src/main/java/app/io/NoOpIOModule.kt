/*
 * Implements the IO module API so that every operation does nothing: the report and notify methods
 * return at once and listeners are never stored. The cache directory and file lock getters return
 * null, so callers must handle null for both.
 */
package app.io

import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

class NoOpIOModule : IOModuleApi {
    override suspend fun reportExistsData() {

    }

    override fun reportWriteIOData(file: File) {

    }

    override fun notifyEvent(type: Int, path: String) {

    }

    override fun registerListener(listener: FileEventListener) {

    }

    override fun unregisterListener(listener: FileEventListener) {


    }

    override fun cacheDir(): CacheDirectory? {
        return null
    }

    override fun fileLock(): Lock? {
        return null
    }
}
