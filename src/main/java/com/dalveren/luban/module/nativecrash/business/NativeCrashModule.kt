/*
 * Plugs native crash handling into the shared portal module flow: it supplies the cache directory,
 * lock, reporters, event factories and task factory, and the base module calls the hooks below.
 * Every report-stage hook builds a fresh CrashEventReporter for the file and event UUID, forwards
 * that stage, and logs any throwable instead of letting it escape. prepareReport converts
 * historical crash files under the shared file lock before reporting when conversion is enabled.
 * install decides native sampling once, and reportSync blocks its caller until a runtime report
 * job finishes or the timeout passes.
 */
package com.dalveren.luban.module.nativecrash.business

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.LogTaskSource
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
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
import com.dalveren.luban.module.nativecrash.data.NativeCrashInfo
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.task.TaskHolder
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

internal class NativeCrashModule : BasePortalModule(), NativeCrashModuleApi {

    companion object {
        private const val TAG: String = "NATIVE_CRASH_Module"
        private const val FILE_DIR: String = "native_crash"
        /**
         * Kept in the companion, so the sampling result from install is shared by all instances
         * and holds until install runs again.
         */
        var shouldCollectData = true
    }

    /**
     * Gets the "native_crash" cache directory with the keep-last-100 clean strategy, and creates
     * it on disk if it is missing so later writes have somewhere to go.
     */
    override fun fileCacheDir(): CacheDirectory {
        val cacheDirectory = FileCacheService.getCacheDir(
            FILE_DIR,
            true,
            cleanStrategy = CleanStrategies.last100Strategy
        )
        cacheDirectory.directory.makeDirsSafely()
        return cacheDirectory
    }

    override suspend fun reportExistsData(scene: String?) {
        // A null scene falls back to the default scene value before reporting all stored data.
        this.reportAllExistsData(scene ?: ReportedScene.DEFAULT.value)
    }
    override fun onConvertHistory(filePath: String, eventUUID: String) {
        try {
            CrashEventReporter
                .create(filePath, ReportCrashType.NATIVE_CRASH, eventUUID)
                .onConvertHistory()
        } catch (e: Throwable) {
            LLog.logThrowable(TAG, e)
        }
    }

    override fun onPrepareReportFile(filePath: String, eventUUID: String) {
        try {
            CrashEventReporter
                .create(filePath, ReportCrashType.NATIVE_CRASH, eventUUID)
                .onCrashInfoUploadPrepared()
        } catch (e: Throwable) {
            LLog.logThrowable(TAG, e)
        }
    }

    override fun onReportFileResult(
        filePath: String,
        status: DeliveryStatus,
        responseInfo: String,
        scene: String,
        eventUUID: String
    ) {
        try {
            CrashEventReporter
                .create(filePath, ReportCrashType.NATIVE_CRASH, eventUUID)
                .onCrashInfoUploadResult(status, responseInfo, scene)
        } catch (e: Throwable) {
            LLog.logThrowable(TAG, e)
        }
    }

    override fun onReportExtraDataResult(
        filePath: String,
        status: DeliveryStatus,
        responseInfo: String,
        scene: String,
        eventUUID: String
    ) {
        try {
            CrashEventReporter
                .create(filePath, ReportCrashType.NATIVE_CRASH, eventUUID)
                .onExtraDataUploadResult(status, responseInfo, scene)
        } catch (e: Throwable) {
            LLog.logThrowable(TAG, e)
        }
    }

    override suspend fun onReportSucceed(info: ReportableEvent?) {
        // With no monitor config the log sample rate is 0.
        val sampled =
            CcmsConfig.bugsnagMonitor?.nativeLogSampleRate ?: 0
        val ext = mutableMapOf<String, String>().apply {
            // If info is null, the return inside apply leaves the whole method, so no log task is
            // queued.
            this["event_uuid"] = getEventId(info ?: return)
        }
        SpearRegistry.reflectInvoke<AptLogModuleApi>()?.handleLogTask(
            LogTaskSource.NATIVE_CRASH,
            sampled,
            ext
        )
    }

    override fun isExtractEventUuid() = true

    override fun getBinaryArch(): String? {
        // Any throwable from the native call, such as a missing native binding, is logged and
        // turns into null instead of failing the caller.
        return try {
            realGetinaryArch()
        } catch (e: Throwable) {
            LLog.logThrowableWithMessage(TAG, e, "getBinaryArch failed: ")
            null
        }
    }


    private external fun realGetinaryArch(): String?

    override fun canReport(): Boolean {
        return FeatureFlags.isNativeCrashEnabled()
    }

    /**
     * convertHistory reads this directory's path, so history conversion and the other file
     * operations work in the same folder.
     */
    override fun cacheDir(): CacheDirectory = fileMgr

    override fun reporter(): TaskSampler {
        return PortalReporter
    }

    /**
     * Builds a new LogReporter on each call, tagged with the native crash event type name and
     * carrying the given version and build UUID.
     */
    override fun extraReporter(eventUUID: String, file: File, appVersion: String, buildUuid: String): TaskSampler {
        return LogReporter(
            eventUUID,
            file,
            PortalEventType.NATIVE_CRASH.eventTypeName,
            appVersion,
            buildUuid
        )
    }

    override fun fileLock(): Lock {
        return fileLock
    }

    override fun convertHistoricalExtraData(reportDir: File) {
        NativeCrashConverter.zipExtraFiles(reportDir)
    }

    override fun createInfo(json: String): ReportableEvent {
        return NativeCrashInfo(json)
    }

    override fun createExtraInfo(): ReportableEvent {
        return LogReporterParam()
    }

    /**
     * Conversion runs only when the convert flag is on; otherwise history files are reported as
     * they are.
     */
    override fun prepareReport() {
        if (NativeCrashConfig.isConvertEnabled) {
            convertHistory()
        }
    }

    /**
     * The toggle and monitor config are read at call time, so each factory reflects the current
     * settings.
     */
    override fun taskFactory(): TaskHolder {
        return NativeCrashTaskFactory(
            FeatureFlags.isNativeCrashEnabled(),
            CcmsConfig.bugsnagMonitor
        )
    }

    private fun convertHistory() {
        // Holding the shared file lock keeps conversion from interleaving with other code that
        // takes the same lock on the crash files.
        fileLock().withLock {
            NativeCrashConverter.convertHistoryCrashes(cacheDir().directory.path, this)
        }
    }

    override fun install() {
        if (LLog.isEnabled()) {
            LLog.v(TAG, "NativeCrashModule install")
        }
        // A missing monitor config gives a sample rate of 0.
        shouldCollectData =
            TaskSampler.shouldSample(CcmsConfig.bugsnagMonitor?.nativeSampleRate ?: 0)
    }

    override fun testNativeCrash() {
        NativeCrashCommon.testNativeCrash()
    }

    override fun canReportExtraData() = NativeCrashConfig.isExtraReportingEnabled

    override fun reportNativeCrashExtraData(
        eventUUID: String,
        file: File?,
        scene: String
    ) {
        reportExtraData(eventUUID, file, scene)
    }

    /**
     * Returns true only if the job completed within NativeCrashConfig.timeoutMillis. Example: a
     * job that ends after 1 s counts the latch down to 0 and returns true, while one still running
     * at 4000 ms leaves the count at 1 and returns false.
     */
    override fun reportSync(file: File?, eventUUID: String): Boolean {
        val latch = CountDownLatch(1)
        val reportJob = reportData(file, ReportedScene.RUNTIME.value, eventUUID)
        LLog.i(TAG, "reportSync, job $reportJob")
        reportJob?.also { job ->
            job.invokeOnCompletion {
                latch.countDown()
            }

            LLog.i(TAG, "reportSync, wait")
            try {
                LLog.i(TAG, "reportSync, wait")
                // An interrupted or failed wait is printed and swallowed, and the latch count then
                // decides the result.
                latch.await(NativeCrashConfig.timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // A null job skips the wait entirely, leaving the count at 1 and returning false.
        return if (latch.count <= 0) {
            if (LLog.isEnabled()) {
                LLog.v(TAG, "reportSync, onCompletion")
            }
            true
        } else {
            if (LLog.isEnabled()) {
                LLog.v(TAG, "reportSync, timeout")
            }
            false
        }
    }

}
