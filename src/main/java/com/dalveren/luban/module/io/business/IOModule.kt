/*
 * Portal module for file I/O monitoring. It supplies a persistent cache directory, gates reporting
 * on a feature flag, turns stored JSON back into IOInfo events, and fans file events out to
 * registered listeners. Storage and reporting mechanics come from BasePortalModule. This class
 * mostly answers that base's hooks (directory, lock, reporter, task provider) and forwards
 * reportWriteIOData and reportExistsData to inherited report methods.
 */
package com.dalveren.luban.module.io.business

import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.io.data.IOInfo
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.report.reporter_http.PortalReporter
import com.dalveren.luban.toggle.FeatureFlags
import app.io.FileEventListener
import app.monitor2.ReportableEvent
import sampling.TaskSampler

import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.locks.Lock

class IOModule : BasePortalModule(), IOModuleApi {

    companion object {
        private const val TAG = "IO_Module"
        private const val FILE_DIR = "io_monitor"
    }

    /**
     * In this copy-on-write set, duplicate registrations are ignored. notifyEvent iterates a
     * snapshot, so a listener added or removed during a notification does not affect that pass.
     */
    val listenerSet = CopyOnWriteArraySet<FileEventListener>()

    /**
     * Each call asks FileCacheService again for the persistent directory with the lastTenStrategy
     * clean strategy, then creates the folder on disk so later writes find it present.
     */
    override fun fileCacheDir(): CacheDirectory {
        return FileCacheService.getCacheDir(
            FILE_DIR,
            persist = true,
            cleanStrategy = CleanStrategies.lastTenStrategy
        ).apply {
            directory.makeDirsSafely()
        }
    }

    override fun notifyEvent(type: Int, path: String) {
        listenerSet.forEach {
            it.onFileEvent(type, path)
        }
    }

    override fun install() {
        LLog.logVerbose(TAG, "IOModule install")
    }

    override fun canReport(): Boolean {
        return FeatureFlags.ioMonitorEnabled()
    }

    /**
     * Returns null because this module adds no extra event beyond those built from stored JSON.
     */
    override fun createExtraInfo(): ReportableEvent? {
        return null
    }


    override suspend fun reportExistsData() {
        reportAllExistsData()
    }

    override fun createInfo(json: String): ReportableEvent {
        return IOInfo(json)
    }

    override fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String
    ): TaskSampler? {
        return null
    }

    override fun registerListener(listener: FileEventListener) {
        listenerSet.add(listener)
    }

    override fun reportWriteIOData(file: File) {
        reportData(file)
    }

    override fun taskFactory(): TaskHolder {
        // The feature flag is read when the provider is built, and it is paired with the remote
        // ioMonitor configuration.
        return IOTaskProvider(FeatureFlags.ioMonitorEnabled(), CcmsConfig.ioMonitor)
    }

    override fun unregisterListener(listener: FileEventListener) {
        listenerSet.remove(listener)
    }

    override fun cacheDir(): CacheDirectory {
        return fileMgr
    }

    override fun fileLock(): Lock {
        return fileLock
    }

    override fun reporter(): TaskSampler {
        return PortalReporter
    }

}
