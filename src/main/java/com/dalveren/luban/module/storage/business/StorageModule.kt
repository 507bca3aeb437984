/*
 * Provides the storage module's API. It hands out a task factory, one shared file lock and a
 * non-cleaned "storage" cache directory. It also holds the summary listener that collections feed.
 * Direct calls can collect storage, size a folder, register HTTP cache directories or normalize
 * paths, each through StorageDataCollector or FileMetaInfoManager.
 */
package com.dalveren.luban.module.storage.business

import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.storage.business.pageid.FileMetaInfoManager
import com.dalveren.luban.module.storage.business.pageid.LubanGlideMemoryCacheListener
import com.dalveren.luban.module.storage.data.StorageInfo
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.toggle.FeatureFlags
import app.lazy.lazySync
import task.factory.TaskFactoryProvider
import app.storage2.GlideMemoryCacheListener
import storage.StorageSummaryListener
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class StorageModule : StorageModuleApi, TaskFactoryProvider {
    companion object {
        private const val TAG: String = "STORAGE_Module"
        private const val FILE_DIR = "storage"
    }

    var storageInfoListener: StorageSummaryListener? = null

    override fun install() {
        LLog.log(TAG, "StorageModule install")
    }

    override fun taskFactory(): TaskHolder {
        // A new factory is built on each call from the current feature flag and remote config.
        return StorageTaskFactory(FeatureFlags.isStorageEnabled(), CcmsConfig.storageMonitor)
    }

    override fun fileLock(): Lock {
        return fileLock
    }

    override fun cacheDir(): CacheDirectory {
        // The directory is created before it is returned, so callers can write into it at once.
        val cacheDirInfo =
            FileCacheService.getCacheDir(FILE_DIR, true, cleanStrategy = CleanStrategies.notCleanStrategy)
        cacheDirInfo.directory.makeDirsSafely()
        return cacheDirInfo
    }

    /**
     * lazySync creates one ReentrantLock that is shared by every caller of fileLock.
     */
    private val fileLock: Lock by lazySync { ReentrantLock() }

    override fun getListener(): StorageSummaryListener? {
        return storageInfoListener
    }

    override fun setListener(listener: StorageSummaryListener) {
        storageInfoListener = listener
    }

    override fun forceCollect() {
        // The empty folder list and the direct launch skip SampleTimeGate and sampling; the result
        // only reaches the listener and is not sent to Reporter.
        val config: CcmsConfig.StorageMonitor = CcmsConfig.StorageMonitor(folderPaths = emptyList())

        // When no listener is set, the collection still runs and its result is dropped.
        SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
            val info: StorageInfo = StorageDataCollector(config).collect()
            storageInfoListener?.onStorageSummary(info.toStorageSizeInfo())
        }
    }

    override fun getFolderDiskSize(folderPath: String): Long {
        val file = File(folderPath)
        // -1 marks a path that does not exist; otherwise the size is the second value of the pair
        // from computeFileSizes, run with the default config.
        if (!file.exists()) return -1L

        val config: CcmsConfig.StorageMonitor = CcmsConfig.StorageMonitor()
        return StorageDataCollector(config).computeFileSizes(file, null, 0).second
    }

    override fun addHttpCacheDirs(dirs: List<File>) {
        // Any failure while registering the directories is swallowed.
        runCatching { FileMetaInfoManager.onDirs(dirs) }
    }

    override fun getGlideMemoryCacheListener(): GlideMemoryCacheListener? {
        // Yields null if initializing the listener object throws.
        return runCatching {
            LubanGlideMemoryCacheListener
        }.getOrNull()
    }

    override fun trimPath(fullPath: String): String {
        return StorageDataCollector.normalizePath(fullPath)
    }
}
