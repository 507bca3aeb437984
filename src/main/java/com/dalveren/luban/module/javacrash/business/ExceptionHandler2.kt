/*
 * Handles uncaught Java exceptions: it reports launch state, builds a portal crash record, reports
 * sampling data to the custom module, and writes the record as JSON into a per-crash folder under
 * the crash module's cache directory, with thread and extra dumps beside it. When memory info is
 * enabled, the file is then reported at once. A CrashEventReporter records whether each stage
 * worked. Each module service is looked up the same way, from SpearRegistry2 first and then from
 * SpearRegistry providers. After capture, control always passes to the previous default handler,
 * or the crash is only logged.
 */
package com.dalveren.luban.module.javacrash.business

import android.text.TextUtils
import app.context.AppContextHolder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import java.io.File

/**
 * The default arguments are evaluated when the instance is built, so originalHandler is whatever
 * default handler existed at that time. If javaCrashApi is null, no crash file is written and
 * nothing is reported synchronously.
 */
internal class ExceptionHandler2(
    private val sampleRate: Int = 0,
    private val originalHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
    private val javaCrashApi: JavaCrashModuleApi? = defaultJavaCrashApi()
) : Thread.UncaughtExceptionHandler {
    companion object {
        private const val TAG = "JAVA_CRASH_ExceptionHandler2"

        /**
         * A failure in SpearRegistry2 is treated as null. When default mode is enabled and the
         * provider is missing or of the wrong type, a RuntimeException is thrown, and it escapes
         * from the constructor's default argument. Otherwise provider errors also give null.
         */
        private fun defaultJavaCrashApi() = run {
            try {
                SpearRegistry2.getService(JavaCrashModuleApi::class.java)
            } catch (t: Throwable) {
                null
            } ?: if (AppContextHolder.isDefaultEnabled) {
                SpearRegistry.providers()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi
                    ?: throw RuntimeException("get ${JavaCrashModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                try {
                    SpearRegistry.providers()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi
                } catch (t: Throwable) {
                    null
                }
            }
        }
    }

    // Optional fields are collected best effort: a failing one is skipped silently.
    private fun buildPortalInfo(t: Throwable, reportId: String) =
        PortalConfig.createPortalInfo(t, PortalEventType.JAVA_CRASH, null, null, JavaCrashTask.isSampleEnabled()).apply {
            // Only the first event is changed. A null events list leaves the info as built, while
            // an empty list makes get(0) throw, which optimizeCatch records as a failed
            // generation.
            events?.get(0)?.apply {
                severityReason = PortalConfig.createSeverityReason("unhandledException", null)
                unhandled = true
                try {
                    // The same reportId becomes the event ID, the eventUuid, and part of the file
                    // names, so the stored record and the reporter stages can be matched.
                    commonInfo = PortalConfig.createCommonInfo().setPointId(CommonInfo.PointId.Crash).resetEventID(reportId)
                } catch (t: Throwable) {
                }
                eventUuid = reportId
            }
        }

    fun optimizeCatch(t: Thread, e: Throwable) {
        // The "unknown" fallback keeps capture going, and the same text is used for the event ID,
        // the reporter, and the folder and file names.
        val dateFormat = try {
            CacheTimeFormats.dateTimeFormat.now()
        } catch (t: Throwable) {
            "unknown"
        }
        val reportId = PortalConfig.generateEventId(dateFormat)
        val evReporter = CrashEventReporter(dateFormat, ReportCrashType.JAVA_CRASH, reportId)
        // The reporter stages are called in order: captured, info generated, then file saved.
        evReporter.onCrashCaptured()
        var portalInfo: PortalInfo? = null
        PortalConfig.reportProcessState(reportId)
        try {
            portalInfo = buildPortalInfo(e, reportId)
            evReporter.onCrashInfoGenerated(true)
        } catch (f: Throwable) {
            evReporter.onCrashInfoGenerated(false, "Exception: ${f.message}")
        }
        try {
            // Only the first exception of the first event is checked, and any null along the chain
            // gives false. For example, errorClass "java.lang.OutOfMemoryError" gives true.
            val isOOM = portalInfo?.events?.get(0)?.exceptions?.get(0)?.errorClass?.contains("OutOfMemoryError") ?: false
            (try {
                SpearRegistry2.getService(CustomModuleApi::class.java)
            } catch (t: Throwable) {
                null
            } ?: if (AppContextHolder.isDefaultEnabled) {
                SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                try {
                    SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                } catch (t: Throwable) {
                    null
                }
            }
            )?.let { it.reportDataRate(isJavaCrash = true, javaCrashSampleRate = sampleRate, isOOM = isOOM) }
        } catch (tt: Throwable) {
            tt.printStackTrace()
        }
        var fileToConvert: File? = null
        var locked = false
        try {
            val crashJsonStr = GsonHelper2.toJson(portalInfo)

            // Leaving here happens before the lock is taken; the finally block still runs, but
            // locked is false, so it does not unlock.
            if (TextUtils.isEmpty(crashJsonStr)) {
                evReporter.onCrashInfoFileSaved(false, "empty json.")
                return
            }

            // locked is set even when fileLock() is null, and unlocking is null-safe as well.
            javaCrashApi?.fileLock()?.lock()
            locked = true
            // When no cache directory exists, the method returns without reporting a saved file,
            // and the finally block still unlocks.
            val cacheDir = javaCrashApi?.cacheDir() ?: return
            val filePath = cacheDir.directory.path + File.separator
            // For dateFormat "D" and reportId "R", the folder is "<cache>/D_R_M" and the file is
            // "D_R_M.json" inside it.
            val fileDirPath = "${filePath}${dateFormat}_${reportId}_M"
            val fileDir = File(fileDirPath)
            if (!fileDir.exists()) {
                // The result of mkdir is not checked; if the folder is missing, the write below
                // reports the error through onError.
                fileDir.mkdir()
            }
            File("$fileDir/${dateFormat}_${reportId}_M.json").let {
                // fileToConvert is set before writing, so the report step below still gets this
                // file even when the write fails.
                fileToConvert = it
                it.appendSafelyWithHandler(
                    block = {
                        it.append(crashJsonStr)
                        it.flush()
                    },
                    onError = {
                        LLog.logWarn(TAG, "write file error. exception: ${it.message}")
                        evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
                    }
                )
            }

            // Thread dumps are written only in send-now mode; the extra info is written into the
            // same folder every time.
            if (JavaCrashConfig.isSendNowEnabled()) {
                PortalExtraInfo.dumpThreadsInfo(fileDirPath, e, JavaCrashTask.isSampleEnabled())
            }
            PortalExtraInfo.dumpExtraInfo(fileDirPath, true, isSample = JavaCrashTask.isSampleEnabled())
            if (AppContextHolder.isDefaultEnabled) {
                LLog.d(TAG, "capture java_crash, dump done")
            }
            evReporter.onCrashInfoFileSaved()
        } catch (t: Throwable) {
            evReporter.onCrashInfoFileSaved(false, "Exception: ${t.message}")
        } finally {
            // Unlock only if the lock call above was reached.
            if (locked) {
                javaCrashApi?.fileLock()?.unlock()
            }
        }
        try {
            // This runs after the lock is released. It needs memory info enabled, a crash API and
            // a parent folder, and the extra data is converted and sent only after reportSync
            // returns true.
            fileToConvert?.let { fileFormat ->
                if (JavaCrashConfig.isMemoryInfoEnabled()) {
                    val dir = fileFormat.parentFile
                    javaCrashApi?.let { api ->
                        if (dir != null) {
                            if (api.reportSync(fileFormat, reportId)) {
                                JavaCrashConverter.convertExtraData(dir)?.let {
                                    javaCrashApi?.reportJavaCrashExtraData(reportId, it, ReportedScene.RUNTIME.value)
                                }
                            }
                        }
                    }
                }
            }
        } catch (f: Throwable) {
            LLog.logWarn(TAG, "report anr data error")
        }
    }

    /**
     * The steps run in order: OOM report, immediate launch report, then the file capture. A
     * failure in any of them is logged, and the chaining below still runs.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            OomReporter.reportCrash(t, e)
            try {
                (try {
                    SpearRegistry2.getService(LaunchModuleApi::class.java)
                } catch (t: Throwable) {
                    null
                } ?: if (AppContextHolder.isDefaultEnabled) {
                    SpearRegistry.providers()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                        ?: throw RuntimeException("get ${LaunchModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                } else {
                    try {
                        SpearRegistry.providers()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                    } catch (t: Throwable) {
                        null
                    }
                })?.reportNow(1)
            } catch (tt: Throwable) {
                // launch report is best effort
            }
            optimizeCatch(t, e)
        } catch (ex: Throwable) {
            LLog.printErrStackTrace(TAG, ex, "uncaughtException process error ")
        }
        // Chains to the handler that was default when this instance was built, so the default
        // behaviour still runs after capture, even when a step above throws.
        if (originalHandler != null) {
            originalHandler.uncaughtException(t, e)
        } else {
            LLog.e(TAG, "Exception in thread %s", t.name)
            LLog.printErrStackTrace(TAG, e, null)
        }
    }

    fun install() {
        // Makes this instance the process-wide default handler; the handler it replaces is the one
        // captured when this instance was built.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
