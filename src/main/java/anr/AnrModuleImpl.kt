package anr

import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

/**
 * Every member returns null, empty, false or does nothing, so callers get no trace, lock, build id
 * or cache directory.
 */
class AnrModuleImpl : AnrModuleApi {
    override fun dumpAnrTrace(pathDir: String?, sufferfix: String): String {
        return ""
    }

    override fun fileLock(): Lock? {
        return null
    }

    override fun getBuildId(fileName: String, elfStartOffset: Long): String? {
        return null
    }

    override fun reportAnrData(file: File, scene: String, eventUUID: String): Boolean {
        return false
    }

    override fun reportAnrExtraData(eventUUID: String, file: File, scene: String) {

    }

    override suspend fun reportExistsData(scene: String) {

    }

    override fun cacheDir(): CacheDirectory? {
        return null
    }

}
