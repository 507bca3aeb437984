/*
 * File-IO monitoring contract. Events arrive as an integer type plus a path, listeners subscribe
 * and unsubscribe, and stored data is reported through a suspend call. The lock and cache
 * directory may be null.
 */
package com.dalveren.luban.api.io

import app.io.FileEventListener
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

interface IOModuleApi {
    fun notifyEvent(type: Int, path: String)
    fun registerListener(listener: FileEventListener)
    fun unregisterListener(listener: FileEventListener)

    suspend fun reportExistsData()
    fun fileLock(): Lock?
    fun cacheDir(): CacheDirectory?

    fun reportWriteIOData(file: File)
}
