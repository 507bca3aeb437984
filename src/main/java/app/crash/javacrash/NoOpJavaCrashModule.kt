/*
 * Implements JavaCrashModuleApi with members that do nothing: every report, register and finish
 * call is ignored, fileLock and cacheDir return null, and reportSync returns false.
 */
package app.crash.javacrash

import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

class NoOpJavaCrashModule : JavaCrashModuleApi {
    /**
     * Callers that lock through this must handle a null Lock.
     */
    override fun fileLock(): Lock? = null
    override fun reportProtectedException(t: Throwable) = Unit
    override suspend fun reportExistsData(scene: String) = Unit
    override fun reportJavaCrashExtraData(eventUUID: String, file: File?, scene: String) = Unit
    override fun reportSync(file: File?, eventUUID: String): Boolean = false
    override fun registCrashProtector() = Unit
    override fun cacheDir(): CacheDirectory? = null
    override fun finishMiddleActivity() = Unit
}
