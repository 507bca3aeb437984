/*
 * Java crash module contract. It installs crash protection and reports protected exceptions.
 * Stored crash files are handled through a nullable lock and cache directory, a suspend bulk
 * report and a synchronous Boolean-returning report.
 */
package com.dalveren.luban.api.javacrash

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

interface JavaCrashModuleApi {

    fun registCrashProtector()

    suspend fun reportExistsData(scene: String)
    fun fileLock(): Lock?
    fun cacheDir(): CacheDirectory?
    fun finishMiddleActivity()
    fun reportProtectedException(t: Throwable)
    fun reportJavaCrashExtraData(eventUUID: String, file: File?, scene: String)
    fun reportSync(file: File?, eventUUID: String): Boolean

}
