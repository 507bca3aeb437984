/*
 * Declares the ANR module contract: dumping traces, reporting trace files keyed by scene and event
 * UUID, looking up a build id by file name and ELF start offset, and giving access to a cache
 * directory and a file lock.
 */
package com.dalveren.luban.api.anr

import com.dalveren.luban.base.filecache.service.CacheDirectory

import java.io.File
import java.util.concurrent.locks.Lock

interface AnrModuleApi {
    fun dumpAnrTrace(
        pathDir: String?,
        sufferfix: String,
    ): String

    fun cacheDir(): CacheDirectory?

    fun reportAnrData(
        file: File,
        scene: String,
        eventUUID: String,
    ): Boolean

    fun reportAnrExtraData(
        eventUUID: String,
        file: File,
        scene: String,
    )

    fun getBuildId(
        fileName: String,
        elfStartOffset: Long,
    ): String?

    fun fileLock(): Lock?

    suspend fun reportExistsData(scene: String)
}
