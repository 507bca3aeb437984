/*
 * Implements NativeCrashModuleApi with no behaviour: each call returns at once, and reportSync
 * yields false. cacheDir, fileLock and getBinaryArch yield null, so callers must cope with those
 * null results.
 */
package app.nativecrash

import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

internal class NativeCrashModuleImpl : NativeCrashModuleApi {
    override fun testNativeCrash() {}

    override suspend fun reportExistsData(scene: String?) {}

    override fun reportNativeCrashExtraData(eventUUID: String, logFile: File?, scene: String) {
    }

    override fun reportSync(nativeCrashLogFile: File?, eventUUID: String): Boolean = false

    override fun cacheDir(): CacheDirectory? = null

    override fun fileLock(): Lock? = null

    override fun getBinaryArch(): String? = null
}
