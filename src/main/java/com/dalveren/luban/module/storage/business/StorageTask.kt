/*
 * Runs once, after a delay equal to the configured sampleInterval. run enables Reporter from the
 * toggle and registers PageIdProvider as an OkHttp event listener. Reports happen only on
 * background transitions: doReport passes the time gate, then the sample rate, then collects on
 * the IO dispatcher, reports the result and notifies the module listener. property.config is cast
 * to StorageMonitor wherever it is read.
 */
package com.dalveren.luban.module.storage.business

import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.network.OkHttpEventListenerWrapper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.module.storage.business.pageid.FileMetaInfoManager
import com.dalveren.luban.module.storage.business.pageid.PageIdProvider
import com.dalveren.luban.module.storage.data.StorageInfo
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.RepeatableTask
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import sampling.TaskSampler
import kotlinx.coroutines.launch

class StorageTask(
    property: TaskProperty,
    private val api: StorageModuleApi? = SpearRegistry.get<StorageModuleApi>()
) : BaseTask(property),
    RepeatableTask,
    ForegroundListener {

    /**
     * Lazy, so the collector is built on the first report.
     */
    private val storageCollector by lazy {
        StorageDataCollector(property.config as CcmsConfig.StorageMonitor)
    }

    override fun isRunOnce(): Boolean = true

    override fun hasDelay(): Boolean = true

    override fun getDelayMs(): Long = (property.config as CcmsConfig.StorageMonitor).sampleInterval

    /**
     * 不在 onForeground 上报，在 onBackground 上报
     */
    override fun onForeground(activityName: String) {
    }

    override fun onBackground(activityName: String) {
        LLog.log(TAG, "go to background")
        // Catching Throwable keeps a failure from escaping the lifecycle callback;
        // FileMetaInfoManager.flush runs only when doReport returns normally, and errors inside
        // the launched coroutine are not caught here.
        try {
            doReport()
            FileMetaInfoManager.flush()
        } catch (e: Throwable) {
            LLog.logException(TAG, e, "from onForeground: ")
        }
    }

    override suspend fun beforeRun() {
        PageTrackingInitializer.initialize()
    }

    override suspend fun run() {
        LLog.logObject(TAG, property, "StorageTask run:")
        Reporter.setEnabled(property.isToggleOn)

        OkHttpEventListenerWrapper.eventListeners.add(PageIdProvider)
    }

    fun doReport() {
        // The time gate runs first and saves the timestamp when it passes, so a sample that is
        // then dropped still uses up the interval.
        if (!SampleTimeGate.shouldSample((property.config as CcmsConfig.StorageMonitor).sampleInterval)) {
            LLog.log(TAG, "drop storage info, checkReport timestamp failed")
            return
        }
        if (!TaskSampler.shouldSample(sampleRate)) {
            LLog.log(TAG, "drop storage info, sample rate ${sampleRate}")
            return
        }

        SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
            val info: StorageInfo = storageCollector.collect()
            // The config's sampleRate goes to Reporter along with the collected info.
            Reporter.reportSafely(info, (property.config as CcmsConfig.StorageMonitor).sampleRate)

            val listener = api?.getListener()
            listener?.onStorageSummary(info.toStorageSizeInfo())
        }
    }

    companion object {
        private const val TAG = "STORAGE_Task"
    }
}
