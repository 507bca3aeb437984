/*
 * Native crash contract. It reports the binary architecture and can trigger a test crash. Stored
 * data is reported by a suspend call or synchronously with a Boolean result, and the lock and
 * cache directory are nullable.
 */
package com.dalveren.luban.api.nativecrash

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

interface NativeCrashModuleApi {

    fun getBinaryArch(): String?

    suspend fun reportExistsData(scene: String?)

    fun testNativeCrash()

    fun fileLock(): Lock?
    fun cacheDir(): CacheDirectory?

    fun reportSync(file: File?, eventUUID: String): Boolean
    fun reportNativeCrashExtraData(eventUUID: String, file: File?, scene: String)
}
