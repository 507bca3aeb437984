/*
 * Connects ANR reporting to the shared portal module by supplying the cache folder, reporters,
 * event parsers, feature checks and result callbacks that BasePortalModule works with. Before
 * reporting, prepareReport takes the file lock and moves stray .json files out of each report
 * subfolder. reportAnrData starts an upload and blocks the caller until the job finishes or
 * AnrConfig.timeoutMillis runs out. After a successful report, the log module is asked to handle
 * an ANR log task at the configured sample rate. Upload outcomes are passed on to
 * CrashEventReporter, and dumpAnrTrace asks native code to write a trace file.
 */
package com.dalveren.luban.module.anr.business

import android.os.Build
import android.text.TextUtils
import app.context.AppContextHolder
import app.lazy.lazySync
import app.monitor2.ReportableEvent
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.LogTaskSource
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.module.anr.data.AnrInfo
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.report.reporter_http.PortalReporter
import com.dalveren.luban.report.reporter_log.LogReporter
import com.dalveren.luban.report.reporter_log.LogReporterParam
import com.dalveren.luban.toggle.FeatureFlags
import sampling.TaskSampler
import java.io.File
import java.io.FileFilter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock

class AnrModule : BasePortalModule(),AnrModuleApi {

    companion object {
        private const val FILE_DIR = "anr"
        private const val TAG = "ANR_Module"
        private const val MANUAL_FILE_DIR = "manual_dump_anr"
    }

    /**
     * Default target folder for dumpAnrTrace when the caller gives no path; the folder is made
     * when first resolved.
     */
    private val manualDumpTraceDir: CacheDirectory by lazySync {
        val cacheDir = FileCacheService.getCacheDir(MANUAL_FILE_DIR, persist = true, cleanStrategy = CleanStrategies.lastTenStrategy).apply { directory.makeDirsSafely() }
        return@lazySync cacheDir
    }

    /**
     * Native method. It returns the written file path, and dumpAnrTrace treats a null or empty
     * result as a failed dump; osVersion defaults to the running SDK level.
     */
    private external fun dumpForSigQuit(pathDir: String, sufferfix:String, osVersion: Int = Build.VERSION.SDK_INT): String?

    override fun fileCacheDir(): CacheDirectory {
        // Resolved anew on every call and the folder is made if missing; prepareReport scans its
        // subfolders.
        return FileCacheService.getCacheDir(FILE_DIR, persist = true, cleanStrategy = CleanStrategies.last100Strategy).apply { directory.makeDirsSafely() }
    }

    override fun reporter(): TaskSampler {
        return PortalReporter.instance
    }

    override fun cacheDir(): CacheDirectory{
        return fileMgr
    }

    override fun isExtractEventUuid(): Boolean = true

    override fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String,
    ): TaskSampler {
        // Extra data goes through a log reporter tagged with the ANR event type name, not through
        // the portal reporter.
        return LogReporter(eventUUID,file,PortalEventType.ANR.eventTypeName, appVersion, buildUuid)
    }

    override fun fileLock(): Lock {
        return fileLock
    }

    override fun createExtraInfo(): ReportableEvent {
        return LogReporterParam()
    }

    override fun createInfo(json: String): ReportableEvent {
        return AnrInfo(json)
    }

    override fun canReport(): Boolean {
        return FeatureFlags.isAnrEnabled()
    }

    override fun canReportExtraData(): Boolean {
        // Extra data upload is gated by its own toggle, separate from the isAnrEnabled check used
        // by canReport.
        return AnrConfig.isAnrToggle5()
    }

    override fun convertHistoricalExtraData(reportDir: File) {
        AnrConverter.convertExtraData(reportDir)
    }

    override fun install() {
        LLog.logVerbose(TAG, "AnrModule install")
    }

    override fun prepareReport() {
        // Taking the lock returned by fileLock() keeps these moves from overlapping other code
        // that takes the same lock.
        fileLock.withLock {
            val dir = File(fileCacheDir().directory.path)
            if (dir.exists() && dir.isDirectory){
                // Only subdirectories are visited, so plain files in the cache folder are ignored;
                // a null listing skips the loop.
                dir.listFiles(FileFilter {
                    it.isDirectory
                })?.forEach { folder ->
                    AnrConverter.moveUnreportedJson(folder)
                }
            }
        }
    }

    override fun reportAnrData(file: File, scene: String, eventUUID: String): Boolean{
        // A single count, released when the job completes, lets this thread wait with a time
        // limit.
        val latch = CountDownLatch(1)
        // If reportData gives no job, nothing is awaited; the count stays at 1 and the method
        // returns false at once.
        reportData(file, scene,eventUUID)?.let { job ->
            job.invokeOnCompletion {
                latch.countDown()
            }
            try {
                LLog.logInfo(TAG,"reportAnrData, wait")
                // With the 4000 ms limit, a job that completes after 1.5 s yields true. A job
                // still running at 4 s leaves the count at 1 and yields false, and that job is not
                // cancelled here.
                latch.await(AnrConfig.timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // The count is read after the wait ends, so an interrupted wait also gives false unless
        // the job completed first.
        return if(latch.count<=0) {
            if (LLog.isEnabled()) LLog.logVerbose(TAG, "data reporting complete")
            true
        } else {
            if (LLog.isEnabled()) LLog.logVerbose(TAG, "data reporting timeout")
            false
        }
    }

    override suspend fun reportExistsData(scene: String) {
        reportAllExistsData(scene)
    }

    override fun reportAnrExtraData(eventUUID: String, file: File, scene: String) {
        reportExtraData(eventUUID,file,scene)
    }

    override suspend fun onReportSucceed(info: ReportableEvent?) {
        // A missing monitor config gives a sample rate of 0.
        val sampleRate = CcmsConfig.bugsnagMonitor?.anrLogSampleRate ?: 0
        val extraKvs = mutableMapOf<String, String>()
        // A null event ends the method here, before any log module lookup.
        extraKvs["event_uuid"] = getEventId(info ?: return)
        // Resolve the log module implementation, falling back to its registered factory
        var logApi: AptLogModuleApi? = try {
            SpearRegistry2.getService(AptLogModuleApi::class.java)
        } catch (t: Throwable) {
            null
        }
        // When the registry lookup fails, default-enabled mode throws if no factory produces the
        // module. Otherwise, factory errors are swallowed and no log task is queued.
        if (logApi == null) {
            logApi = if (AppContextHolder.defaultEnabled) {
                SpearRegistry.factories[AptLogModuleApi::class.java]?.invoke() as? AptLogModuleApi
                    ?: throw RuntimeException("get ${AptLogModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                try {
                    SpearRegistry.factories[AptLogModuleApi::class.java]?.invoke() as? AptLogModuleApi
                } catch (t: Throwable) {
                    null
                }
            }
        }
        logApi?.handleLogTask(LogTaskSource.ANR, sampleRate, extraKvs)
    }

    override fun onPrepareReportFile(filePath: String, eventUUID: String) {
        // Each callback builds a fresh CrashEventReporter for this file and event; any Throwable
        // is only logged, so none escapes into the reporting flow.
        try {
            CrashEventReporter.create(filePath, ReportCrashType.ANR,eventUUID)
                .onCrashInfoUploadPrepared()
        } catch (t:Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    override fun onReportFileResult(filePath: String, status: DeliveryStatus,responseInfo:String,scene:String, eventUUID: String) {
        try {
            CrashEventReporter.create(filePath, ReportCrashType.ANR,eventUUID)
                .onCrashInfoUploadResult(status,responseInfo,scene)
        } catch (t:Throwable) {
            LLog.logThrowable(TAG, t)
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
            CrashEventReporter.create(filePath, ReportCrashType.ANR,eventUUID)
                .onExtraDataUploadResult(status,responseInfo,scene)
        } catch (t:Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    override fun taskFactory(): TaskHolder {
        // A new task holder is built on each call from the current enabled flag and monitor
        // config.
        return AnrTaskProvider(FeatureFlags.isAnrEnabled(), CcmsConfig.bugsnagMonitor)
    }

    override fun getBuildId(fileName: String, elfStartOffset: Long): String? {
        // An empty file name returns null without calling AnrCommon.
        if (fileName.isNullOrEmpty()) {
            return null
        }
        return AnrCommon.getBuildId(fileName, elfStartOffset)
    }

    /**
     * 手动调用dump trace
     *
     * [pathDir] 文件夹路径。若传空，则使用manual_dump_anr缓存目录
     * [sufferfix] 文件名后缀
     * @return 生成的文件路径，可能为null
     */
    override fun dumpAnrTrace(pathDir: String?, sufferfix: String): String {
        // With tracing off nothing is dumped. As with every failure below, the caller gets "",
        // never null.
        if(!FeatureFlags.isAnrTraceEnabled()) {
            return ""
        }
        try {
            val dir = pathDir.let {
                // A null or empty pathDir falls back to the manual dump cache folder.
                if (TextUtils.isEmpty(it)) manualDumpTraceDir.directory.path else it!!
            }
            // Native code always gets a folder path ending in '/', for example "/data/x" becomes
            // "/data/x/".
            val path = dumpForSigQuit(if(!dir.endsWith("/")) "$dir/" else dir, sufferfix)
            if(TextUtils.isEmpty(path)) {
                LLog.logError(TAG, "dumpAnrTrace failed!")
            } else {
                LLog.logVerbose(TAG, "dumpAnrTrace success,file saved in $path")
            }
            return path ?: ""
        } catch (t: Throwable) {
            LLog.logException(TAG, t, "dumpAnrTrace failed: ")
            return ""
        }
    }

}
