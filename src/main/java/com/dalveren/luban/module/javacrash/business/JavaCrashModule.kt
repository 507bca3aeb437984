/*
 * Connects the Java crash module to the portal module framework. It supplies the task provider,
 * file lock, cache directories, reporters and info factories that the base class works with, and
 * it passes report lifecycle callbacks to CrashEventReporter. install() samples through
 * TaskSampler and stores the result in the shared shouldCollectData flag, which JavaCrashTask
 * reads when it runs. Before reporting, prepareReport converts historical files under the file
 * lock when the OOM setting is on. reportSync blocks the calling thread until the report job ends
 * or a timeout passes.
 */
package com.dalveren.luban.module.javacrash.business

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.LogTaskSource
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.portal.PortalReportUtils
import com.dalveren.luban.module.javacrash.data.JavaCrashInfo
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.report.reporter_http.PortalReporter
import com.dalveren.luban.report.reporter_log.LogReporter
import com.dalveren.luban.report.reporter_log.LogReporterParam
import com.dalveren.luban.toggle.FeatureFlags
import app.monitor2.ReportableEvent
import sampling.TaskSampler
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock

class JavaCrashModule : BasePortalModule(), JavaCrashModuleApi {

    /**
     * Conversion of the cache directory runs while holding the module's file lock, the same lock
     * that reportProtectedException hands to PortalReportUtils.
     */
    private fun convertHistory() {
        fileLock().withLock {
            JavaCrashConverter.convertHistory(cacheDir().directory.path, this)
        }
    }

    override fun taskFactory() = JavaCrashTaskProvider(
        FeatureFlags.isJavaCrashEnabled,
        CcmsConfig.bugsnagMonitor
    )

    override fun fileLock(): Lock = fileLock

    override fun cacheDir(): CacheDirectory = fileMgr

    /**
     * Gets a persistent cache directory named java_crash that uses last100Strategy for cleaning.
     * It creates the directory on disk before returning it, so callers can write into it straight
     * away.
     */
    override fun fileCacheDir(): CacheDirectory =
        FileCacheService.getCacheDir(
            FILE_DIR,
            persist = true,
            cleanStrategy = CleanStrategies.last100Strategy
        ).also {
            it.directory.makeDirsSafely()
        }

    override fun reporter(): TaskSampler = PortalReporter

    override fun install() {
        if (LLog.isEnabled) {
            LLog.logVerbose(TAG, "JavaCrashModule install")
        }
        // A missing bugsnagMonitor config gives a rate of 0. The sampling result goes into the
        // companion flag, which JavaCrashTask checks before installing any handler.
        val sampleRate = CcmsConfig.bugsnagMonitor?.javaSampleRate ?: 0
        shouldCollectData = TaskSampler.shouldSample(sampleRate)
    }

    override fun canReport() = FeatureFlags.isJavaCrashEnabled

    override fun canReportExtraData(): Boolean = JavaCrashConfig.isFilterEnabled()

    override fun isExtractEventUuid(): Boolean = true

    override fun registCrashProtector() {
        CrashProtector.installProtector()
    }

    override fun finishMiddleActivity() {
        JavaCrashManager.finishActivity()
    }

    override fun prepareReport() {
        // The message is built but not written to the log
        val reportLog = "reportExistsData ENABLE_OPTIMIZE_REPORT ${JavaCrashConfig.isOomEnabled()}"
        if (JavaCrashConfig.isOomEnabled()) {
            convertHistory()
        }
    }

    override suspend fun reportExistsData(scene: String) {
        reportAllExistsData(scene)
    }

    override fun createInfo(json: String) = JavaCrashInfo(json)

    override fun createExtraInfo() = LogReporterParam()

    override fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String
    ) =
        LogReporter(
            eventUUID,
            file,
            PortalEventType.JAVA_CRASH.eventTypeName,
            appVersion,
            buildUuid
        )

    /**
     * Sends a protected non-fatal throwable through the shared portal path. It passes this
     * module's lock, its cache directory and reportData as the upload function, and passes null
     * for the last two arguments.
     */
    override fun reportProtectedException(t: Throwable) {
        val validType = PortalEventType.NONFATAL_ANDROID_PROTECTED
        PortalReportUtils.reportNonFatalData(
            t,
            validType,
            fileLock,
            fileMgr,
            ::reportData,
            null,
            null
        )
    }

    override fun convertHistoricalExtraData(reportDir: File) {
        JavaCrashConverter.convertExtraData(reportDir)
    }

    override suspend fun onReportSucceed(info: ReportableEvent?) {
        // Only JavaCrashInfo events that are Java crashes start a log task. Every other event
        // returns early.
        if (info !is JavaCrashInfo) {
            LLog.logError(TAG, "onReportSucceed, not JavaCrashInfo, skip!")
            return
        }
        if (!info.isJavaCrash()) {
            return
        }
        // The log sampling rate falls back to 0 when the config is absent. The task is keyed by
        // the event's UUID, and nothing happens if no AptLogModuleApi service is registered.
        val sampleRate = CcmsConfig.bugsnagMonitor?.javaLogSampleRate
            ?: 0
        val taskParam = mutableMapOf("event_uuid" to getEventId(info))
        SpearRegistry.getService<AptLogModuleApi>()?.handleLogTask(
            source = LogTaskSource.JAVA_CRASH,
            sampleRate = sampleRate,
            extraMap = taskParam
        )
    }

    /**
     * Returns true only if the report job completes within JavaCrashConfig.timeoutMs. A null job
     * or a timeout leaves the latch count at 1, which gives false.
     */
    override fun reportSync(file: File?, eventUUID: String) : Boolean {
        val latch = CountDownLatch(1)
        val job = reportData(file, ReportedScene.RUNTIME.value, eventUUID)
        LLog.logInfo(TAG, "reportSync, job $job")
        job?.apply {
            // The completion handler runs however the job ends, including failure or cancellation.
            // So true means the job finished, not that the upload succeeded.
            invokeOnCompletion {
                latch.countDown()
            }
            // An interrupt while waiting is printed and then swallowed. The latch count checked
            // below still decides the result.
            try {
                LLog.logInfo(TAG, "reportSync, wait")
                latch.await(JavaCrashConfig.timeoutMs, TimeUnit.MILLISECONDS)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return if (latch.count <= 0) {
            if (LLog.isEnabled) {
                LLog.logVerbose(TAG, "reportSync, onCompletion")
            }
            true
        } else {
            if (LLog.isEnabled) {
                LLog.logVerbose(TAG, "reportSync, timeout")
            }
            false
        }
    }

    override fun reportJavaCrashExtraData(eventUUID: String, file: File?, scene: String) {
        reportExtraData(eventUUID, file, scene)
    }

    override fun onPrepareReportFile(filePath: String, eventUUID: String) {
        // Each report callback wraps CrashEventReporter in a try/catch. A failure in event
        // tracking is then logged rather than thrown back to the caller.
        try {
            CrashEventReporter.create(filePath, ReportCrashType.JAVA_CRASH, eventUUID)
                .onCrashInfoUploadPrepared()
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    override fun onReportFileResult(filePath: String, status: DeliveryStatus, responseInfo: String, scene: String,  eventUUID: String) {
        try {
            CrashEventReporter.create(filePath, ReportCrashType.JAVA_CRASH, eventUUID)
                .onCrashInfoUploadResult(status, responseInfo, scene)
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    override fun onReportExtraDataResult(filePath: String, status: DeliveryStatus, responseInfo: String, scene: String, eventUUID: String) {
        try {
            CrashEventReporter.create(filePath, ReportCrashType.JAVA_CRASH, eventUUID)
                .onExtraDataUploadResult(status, responseInfo, scene)
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    override fun onConvertHistory(filePath: String, eventUUID: String) {
        try {
            CrashEventReporter.create(filePath, ReportCrashType.JAVA_CRASH, eventUUID)
                .onConvertHistory()
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    companion object {
        private const val FILE_DIR = "java_crash"
        private const val TAG = "JAVA_CRASH_Module"

        /**
         * Process-wide flag that stays true until install() replaces it with the sampling result.
         * JavaCrashTask reads it to decide whether to install crash handlers.
         */
        var shouldCollectData: Boolean = true
    }
}
