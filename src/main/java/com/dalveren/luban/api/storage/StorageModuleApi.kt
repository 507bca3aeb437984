package com.dalveren.luban.api.storage

import app.storage2.GlideMemoryCacheListener
import com.dalveren.luban.base.filecache.service.CacheDirectory
import storage.StorageSummaryListener
import java.io.File
import java.util.concurrent.locks.Lock

/**
 * The storage monitor: folder sizes, the summary listener, the HTTP cache folders and the Glide memory cache hook.
 */
interface StorageModuleApi {
    fun getFolderDiskSize(folderPath: String): Long
    fun getListener(): StorageSummaryListener?
    fun setListener(listener: StorageSummaryListener)
    fun forceCollect()
    fun trimPath(fullPath: String): String
    fun getGlideMemoryCacheListener(): GlideMemoryCacheListener?
    fun addHttpCacheDirs(dirs: List<File>)
    fun cacheDir(): CacheDirectory?
    fun fileLock(): Lock?
}
