/*
 * Implements LooperModuleApi with no behavior: it supplies no cache directory and no file lock
 * (both null), and it ignores ANR notifications and message-queue dump requests.
 */
package looper

import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.util.concurrent.locks.Lock

class LooperApiImpl : LooperModuleApi {
    override fun cacheDir(): CacheDirectory? {
        return null
    }

    override fun fileLock(): Lock? {
        return null
    }

    override fun onAnrDetected(anrFilePath: String?, deadline: Long) {
    }

    override fun dumpMessageQueue(folderPath: String?, dumpPending: Boolean, suffix: String, deadline: Long) {
    }
}
