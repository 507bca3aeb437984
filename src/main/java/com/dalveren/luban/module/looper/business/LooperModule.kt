/*
 * The looper module's entry point. It supplies the directory and a shared lock for ANR block data
 * and builds the task factory. It also passes ANR dump and detection calls to DataCollector once
 * the feature flag and arguments are checked. Both public handlers catch every Throwable and only
 * log it, so a failed collection never reaches the caller.
 */
package com.dalveren.luban.module.looper.business

import app.context.AppContextHolder
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import app.lazy.lazySync
import task.factory.TaskFactoryProvider
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class LooperModule : LooperModuleApi, TaskFactoryProvider {

    companion object {
        private const val TAG = "LOOPER_Module"
    }

    /**
     * Created once on first use, so every fileLock caller gets the same ReentrantLock instance.
     */
    private val lock by lazySync {
        ReentrantLock()
    }

    /**
     * Each call fetches the directory again and makes sure it exists on disk. notCleanStrategy is
     * passed as the clean strategy.
     */
    override fun cacheDir(): CacheDirectory = FileCacheService
        .getCacheDir(
            "anr_block_data",
            true,
            cleanStrategy = CleanStrategies.notCleanStrategy
        ).also {
            it.directory.makeDirsSafely()
        }

    override fun fileLock(): Lock = lock

    override fun install() {
        LLog.v(TAG, "LooperModule install")
    }

    /**
     * Builds a new factory on each call, reading the current flag and config at that moment.
     */
    override fun taskFactory(): TaskHolder =
        LooperTaskFactory(FeatureFlags.looperMonitorOn(), CcmsConfig.looperMonitor)

    override fun dumpMessageQueue(folderPath: String?, dumpPending: Boolean, suffix: String, deadline: Long) {
        try {
            if (!FeatureFlags.looperMonitorOn()) {
                LLog.v(TAG, "dumpMessageQueue, looperMonitorOn toggle off")
                return
            }
            if (folderPath == null) {
                LLog.e(TAG, "dumpMessageQueue, filePath is null!")
                return
            }
            LLog.v(TAG, "dumpMessageQueue")
            // deadline is passed as the ANR occur time, so the reported interval is the uptime
            // elapsed since deadline. This event is sent before collection begins.
            EventTracker.anrRequestDumpMessage(deadline)
            DataCollector.collectMessageQueue(File(folderPath), dumpPending, suffix, deadline)
            LLog.v(TAG, "dumpMessageQueue end")
        } catch (e: Throwable) {
            LLog.e(TAG, "dumpMessageQueue, err: ${e.message}")
        }
    }

    override fun onAnrDetected(anrFilePath: String?, deadline: Long) {
        try {
            LLog.v(TAG, "onAnrDetected, anrFilePath: $anrFilePath, toggle: ${FeatureFlags.looperMonitorOn()}")
            if (!FeatureFlags.looperMonitorOn()) {
                LLog.v(TAG, "onAnrDetected, looperMonitorOn toggle off")
                return
            }
            // Collection goes on if either initialized or defaultEnabled is true, and stops only
            // when both are false.
            if (!AppContextHolder.initialized && !AppContextHolder.defaultEnabled) {
                LLog.v(TAG, "onAnrDetected, collect data only work in debug env")
                return
            }
            if (anrFilePath == null) {
                LLog.e(TAG, "onAnrDetected, anrFilePath is null!")
                return
            }
            DataCollector.onAnrDetected(anrFilePath, deadline)
        } catch (e: Throwable) {
            LLog.e(TAG, "onAnrDetected, err: ${e.message}")
        }
    }
}
