/*
 * Looper monitoring contract for ANR handling and message-queue dumps. Each of these takes a
 * deadline, and the module also exposes a nullable file lock and cache directory.
 */
package com.dalveren.luban.api.looper

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.util.concurrent.locks.Lock

interface LooperModuleApi {
    fun onAnrDetected(anrFilePath: String?, deadline: Long)
    fun dumpMessageQueue(folderPath: String?, dumpPending: Boolean, suffix: String, deadline: Long)
    fun fileLock(): Lock?
    fun cacheDir(): CacheDirectory?
}
