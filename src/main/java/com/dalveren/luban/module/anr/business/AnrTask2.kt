/*
 * Runs the ANR monitor for the app: run() copies remote config into the shared AnrCommon state,
 * writes a template event JSON on an IO thread, then loads the native "anr" library and installs
 * the monitor, either inline or on a dedicated handler thread. Native code later calls
 * reportNativeStack, which stores the native log and sig paths, builds a PortalInfo event into the
 * portalInfo field and hands off to processAnrAndReport. That step writes the dump directory under
 * the module's file lock, deletes the native report folder and uploads the JSON and any extra
 * data. Order matters: reportNativeStack must assign portalInfo and both native paths before
 * writeAnrReportFiles reads them.
 */
package com.dalveren.luban.module.anr.business

import android.app.ActivityManager
import android.os.HandlerThread
import android.text.TextUtils
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.framegraph.EventType
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.cpu.CpuTracker
import com.dalveren.luban.common.utils.file.FileUtils2
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.anr.data.ProcessErrorType
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.threads.ThreadPoolUtils
import com.dalveren.luban.toggle.FeatureFlags
import feature.FeatureManager
import ixvolix.init.IxvoLixManager
import time.clock.Clock
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class AnrTask2(property: TaskProperty) : BasePortalTask(property), NativeStackReporter {
    /**
     * Resolved once, when the object is built. If no module is registered, every call made through
     * it does nothing, cacheDir-based paths lose their prefix, and reportAnrData returns false.
     */
    private val anrModuleApi: AnrModuleApi? = SpearRegistry.get<AnrModuleApi>()

    /**
     * When non-null, dumpSigquitTrace passes the dump directory to this observer instead of asking
     * the module api to dump the trace.
     */
    private var dumpCallback: AnrDirObserver? = null

    /**
     * Set only after a successful load, so a failed load is tried again on the next loadAnrSo
     * call, and a successful one happens at most once per instance.
     */
    private var anrSoLoaded = false

    /**
     * Assigned in reportNativeStack and then read and mutated by writeAnrReportFiles. Reading it
     * before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var portalInfo: PortalInfo

    /**
     * Both paths come from reportNativeStack. writeAnrReportFiles dereferences them with !!, and
     * parseNativeStackTrace passes nativeSigPath to the trace parser.
     */
    private var nativeLogPath: String? = null
    private var nativeSigPath: String? = null

    override suspend fun reportAllExistsData(scene: String) {
        SpearRegistry.get<AnrModuleApi>()?.reportExistsData(scene)
    }

    override fun enableBgFgReport(): Boolean {
        return AnrConfig.reportEnabled
    }

    /**
     * Created and started on first access. run() touches it only when the SIGQUIT hook toggle is
     * on, so in that case installAnrMonitor runs on this thread's looper.
     */
    private val anrThread: HandlerThread by lazySync {
        val handlerThread = HandlerThread("AnrMonitor")
        handlerThread.start()
        handlerThread
    }

    companion object {
        private const val TAG = "ANR_Task2"
    }

    init {
        // Registers this instance with AnrCommon at construction, before run() has read any
        // config.
        AnrCommon.setAnrTask(this)
    }

    override suspend fun run() {
        LLog.instance.logVerbose(TAG, "AnrCommon run: ${property}")
        // The cast throws ClassCastException for any other config type. Nothing in run() catches
        // it, so the whole task would fail.
        val config = property.config as CcmsConfig.BugsnagMonitor
        AnrCommon.disableAnrDumpMainStackTrace = config.disableAnrDumpMainStackTrace
        AnrCommon.versionSampleList = config.anrVersionSampleList
        AnrCommon.anrGoogleCall = config.anrGoogleCall
        AnrCommon.isAttributeSampled = property.isAttributesSampled
        if (config.anrDumpJavaStacktraceBlackList.isNotEmpty()) {
            // Entries are added to what AnrCommon already holds rather than replacing it.
            AnrCommon.anrDumpJavaStacktraceBlackList.addAll(config.anrDumpJavaStacktraceBlackList)
        }
        val configFlush = config.getTimeOfErrorStart
        // The value can only rise. With 3000 held, a config of 5000 sets 5000, while a config of
        // 2000 leaves 3000. It sets how long waitForProcessErrorState keeps polling.
        if (configFlush > AnrCommon.getTimeOfErrorStart) {
            AnrCommon.getTimeOfErrorStart = configFlush
        }
        val anrCache = anrModuleApi?.cacheDir()?.directory?.path
        // With no cache directory, anrCache is null, and File(null, child) resolves the name on
        // its own, relative to the working directory.
        val templateFile = File(anrCache, "portal_info_stub.txt")
        // The stub is written on an IO thread while installation goes ahead. The native side
        // receives only the path, so the file may not exist yet when install returns.
        this.preparePortalInfoStubFileAsync(templateFile)
        // With the toggle off, installation runs on the caller. With it on, installation is posted
        // to the AnrMonitor thread and run() carries on without waiting for it.
        if (!FeatureFlags.isANRHookSigquitToggleOn) {
            installAnrMonitor(config, templateFile.path)
        } else {
            val handler = AsyncHandler(anrThread.looper)
            handler.post {
                this.installAnrMonitor(
                    config, templateFile.path
                )
            }
        }
        if (FeatureFlags.isIxvoLixOn) {
            // Without a context, run() returns here, which also skips the CPU tracker and
            // tryReportNativeEvent.
            IxvoLixManager.init(AppContextHolder.instance.context ?: return, AppContextHolder.defaultEnabled)
            LLog.instance.logInfo("ANR_Task", "load bhook so")
        }

        // Tracker failures are swallowed so that the native event report below still runs.
        try {
            if (FeatureFlags.isCpuTrackerToggleOn) {
                LLog.instance.logInfo("ANR_Task", "start cpu tracker");
                CpuTracker.start()
            } else {
                LLog.instance.logInfo("ANR_Task", "cpu tracker toggle is off");
            }
        } catch (e: Throwable) {
            LLog.instance.logVerbose(TAG, "anrTask2, start CpuTacker failed");
        }

        try {
            // Runs last, after installation has been started or posted. Any error is discarded.
            AnrCommon.tryReportNativeEvent()
        } catch (ignore: Throwable) {
        }
    }

    private fun preparePortalInfoStubFileAsync(file: File) {
        ThreadPoolUtils.dispatchIO {
            try {
                // The stub has no native stack, a fresh event id and fromMyPid false. It is only a
                // template whose path is handed to the native installer.
                val portalInfo = buildPortalInfo(
                    null,
                    PortalConfig.generateEventId(),
                    fromMyPid = false
                )
                // recreateFile truncates any stub left from an earlier run, so appending writes
                // exactly one JSON object.
                file.recreateFile()
                file.appendSafelyWithHandler({
                    it.append(GsonHelper2.toJson(portalInfo))
                    it.flush()
                }, {
                    LLog.instance.logWarn(TAG, "write portal json file fail!")
                })
            } catch (t: Throwable) {
                LLog.instance.logWarn(TAG, "preparePortalInfoStubFileAsync, err: ${t.message}")
            }
        }
    }

    private fun installAnrMonitor(
        anrConfig: CcmsConfig.BugsnagMonitor,
        templateFilPath: String
    ) {
        // The measured time covers both the library load and the native install, whichever thread
        // they run on.
        val startTime = System.currentTimeMillis()
        try {
            // If the library fails to load, installation is skipped. The load error has already
            // been reported as a non-fatal inside loadAnrSo.
            if (loadAnrSo()) {
                LLog.instance.logVerbose(TAG, "parse trace in native ${FeatureFlags.anrParseTraceInNative()}")
                // An empty string is passed as the library directory when no context is available.
                val isSuccess = AnrCommon.installAnrMonitor(
                    sampleRate,
                    AppContextHolder.instance.context?.applicationInfo?.nativeLibraryDir ?: "",
                    AnrConverter.anrNativeTemp.directory.path,
                    FeatureFlags.isLubanAnrNewMainToggleOn,
                    FeatureFlags.isANRHookSigquitToggleOn,
                    AnrCommon.anrGoogleCall,
                    FeatureFlags.isIxvoLixOn,
                    isAttributeSampled = AnrCommon.isAttributeSampled,
                    templateJsonFilepath = templateFilPath,
                    parseTraceInNative = FeatureFlags.anrParseTraceInNative()
                )
                LLog.instance.logVerbose(TAG, "installAnrMonitor isSuccess: $isSuccess")
            }
        } catch (t: Throwable) {
            // Install exceptions are reported as a non-fatal and logged, so they never reach
            // run().
            SpearRegistry.get<NonFatalModuleApi>()?.report(t)
            LLog.instance.logException(TAG, t, "installAnrMonitor failed:")
        }
        var time = System.currentTimeMillis() - startTime
        LLog.instance.logVerbose(TAG, "anr load so cost $time ms")
    }

    private fun loadAnrSo(): Boolean {
        // Also returns true when the library was already loaded earlier.
        var loadSuccess = true
        if (!anrSoLoaded) {
            try {
                FeatureManager.getInstance().loadLibrary(AppContextHolder.instance.context, "anr")
                LLog.instance.logVerbose(TAG, "loadAnrSo success!")
                anrSoLoaded = true
            } catch (t: Throwable) {
                SpearRegistry.get<NonFatalModuleApi>()?.report(t)
                LLog.instance.logException(TAG, t, "loadAnrSo failed!")
                loadSuccess = false
            }
        } else {
            LLog.instance.logWarn(TAG, "loadAnrSo has been loaded")
        }
        return loadSuccess
    }

    /**
     * Called with paths from the native side. It stores the log and sig paths, which
     * writeAnrReportFiles later dereferences, then builds, writes and reports the event. It
     * returns false when building the event fails or serialization gives empty JSON.
     */
    override fun reportNativeStack(
        nativeStackTrace: List<PortalInfo.StacktraceElement>,
        logPath: String,
        sigPath: String,
        fromMyPid: Boolean,
        nativeReportPath: String
    ): Boolean {
        nativeLogPath = logPath
        nativeSigPath = sigPath
        LLog.instance.logVerbose(TAG, "nativeLogPath is $logPath\n nativeSigPath is $sigPath")
        val spearCustomApi = SpearRegistry.get<CustomModuleApi>()
        // The data rate is reported before the event is built, so it is sent even when a later
        // step returns false.
        spearCustomApi?.reportDataRate(
            isAnr = true,
            anrSampleRate = sampleRate,
        )
        try {
            val launchSpearApi = SpearRegistry.get<LaunchModuleApi>()
            // Any failure here is ignored so that capture goes on.
            launchSpearApi?.reportNow(4)
        } catch (ignore: Throwable) {
        }

        // This timestamp string, or "unknown" if formatting throws, becomes the prefix of the dump
        // directory and its file names.
        val sessionId = try {
            CacheTimeFormats.dateTimeFormat.now()
        } catch (t: Throwable) {
            "unknown"
        }
        val eventId = PortalConfig.generateEventId(sessionId)
        val evReporter = CrashEventReporter(
            sessionId,
            ReportCrashType.ANR,
            eventId,
        )
        // Takes the second-to-last "_" segment of the path. For "dir_x_123_M" the segments are
        // [dir, x, 123, M], size 4, index 2, giving "123". A path with no "_" gives index -1,
        // getOrNull yields null, and the result is "".
        val nativeDateStr =
            if (!nativeReportPath.isNullOrEmpty()) nativeReportPath.split("_").getOrNull(nativeReportPath.split("_").size - 2) ?: "" else ""
        evReporter.onCrashCaptured(nativeDateStr)
        PortalConfig.reportProcessState(eventId)
        try {
            // Hook status is read only in IxvoLix mode. requireNoNulls throws if any element is
            // null, and the surrounding catch drops that case.
            if (FeatureFlags.isIxvoLixOn) {
                val nativeHookStatus = AnrCommon.getHookStatus()
                if (nativeHookStatus != null) {
                    evReporter.onGetHookWriteStatus(nativeHookStatus.requireNoNulls())
                }
            }
        } catch (t: Throwable) {

        }
        // If this build throws, nothing is written or reported for this event and false is
        // returned.
        try {
            portalInfo = buildPortalInfo(nativeStackTrace, eventId, fromMyPid = fromMyPid, evReporter = evReporter)
            evReporter.onCrashInfoGenerated(true)
        } catch (t: Throwable) {
            evReporter.onCrashInfoGenerated(false, "Exception:" + t.message)
            return false
        }
        val json = GsonHelper2.toJson(portalInfo)
        if (TextUtils.isEmpty(json)) {
            evReporter.onCrashInfoFileSaved(false, "empty json.")
            return false
        }
        // The frame-graph dump runs only for sampled sessions. A zero timestamp is passed as 0,
        // otherwise the nanosecond value is converted to epoch milliseconds. -100 is reported when
        // the frame-graph module is missing.
        if (AnrCommon.isAttributeSampled) {
            try {
                val timeConsuming = if (AnrCommon.lastAnrTimeStamp > 0) {
                    Clock.nanoToEpochMillis(AnrCommon.lastAnrTimeStamp)
                } else 0L
                val result = SpearRegistry.get<FrameGraphModuleApi>()?.dump(
                    EventType.ANR, eventId, null, timeConsuming,
                    portalInfo.events?.get(0)?.commonInfo
                ) ?: false
                evReporter.onDumpSampling(result,true,SpearRegistry.get<FrameGraphModuleApi>()?.initResult() ?: -100)
                LLog.instance.logVerbose(TAG,"result = ${result}")
            } catch (t: Throwable) {
                evReporter.onDumpSampling(false,false,SpearRegistry.get<FrameGraphModuleApi>()?.initResult() ?: -100)
                t.printStackTrace()
            }
        }
        LLog.instance.logBox(TAG, json, "collect anr:")
        // The native report path is deleted inside processAnrAndReport, after the files are
        // written, and true is returned whatever the write outcome.
        processAnrAndReport(sessionId, evReporter, eventId, nativeReportPath ?: "")
        return true
    }

    fun processAnrAndReport(
        currentTime: String,
        evReporter: CrashEventReporter,
        eventUUID: String,
        nativeReportPath: String
    ) {
        // Stays null if writing throws. The looper module then receives an empty path and nothing
        // is uploaded.
        var portalJsonFile: File? = null
        try {
            // The lock covers only file writing and deletion of the native report. It is released
            // in finally even when an exception is thrown, and the upload happens outside it.
            anrModuleApi?.fileLock()?.lock()
            portalJsonFile = writeAnrReportFiles(currentTime, evReporter, eventUUID)
            if (nativeReportPath.isNotEmpty()) {
                // Both the extracted folder and its sibling ".zip" are removed.
                FileUtils2.deleteDirByPath(nativeReportPath)
                FileUtils2.deleteFileOrDir("$nativeReportPath.zip")
                LLog.instance.logVerbose(TAG, "native report folder $nativeReportPath has been deleted")
            }
        } catch (t: Throwable) {
            evReporter.onCrashInfoFileSaved(false, "Exception: ${t.message}")
        } finally {
            anrModuleApi?.fileLock()?.unlock()
        }
        if (AnrCommon.isAttributeSampled) {
            SpearRegistry.get<LooperModuleApi>()?.onAnrDetected(
                portalJsonFile?.parentFile?.path ?: "",
                AnrCommon.lastAnrTimeStamp,
            )
        }
        // Upload errors are logged and not rethrown, so the caller's result is unaffected.
        portalJsonFile?.let {
            try {
                reportAnrJsonFile(eventUUID, it)
            } catch (t: Throwable) {
                LLog.instance.logWarn(TAG, "report anr data error")
            }
        }
    }

    private fun reportAnrJsonFile(eventUUID: String, reportJsonFile: File) {
        LLog.instance.logVerbose(TAG, "start reportAnrData")
        // moveUnreportedJson returns a pair: a success flag and the file to send. On failure,
        // neither the JSON nor the extra data is reported.
        val moduleDir = reportJsonFile.parentFile ?: return
        val anrConverter = AnrConverter
        val reportedSendJsonRes = anrConverter.moveUnreportedJson(moduleDir)
        if (!reportedSendJsonRes.first) {
            LLog.instance.logError(TAG, "move json file out failed!")
            return
        }
        @Suppress("LocalVariableName")
        val jsonFileS4Network = reportedSendJsonRes.second
        reportAnrData(
            jsonFileS4Network,
            ReportedScene.RUNTIME,
            eventUUID
        )
        // Extra data is converted and sent only after the main JSON has been handed to the module,
        // and only when the conversion returns a file.
        val reportedSendExtraRes = anrConverter.convertExtraData(moduleDir)
        if (reportedSendExtraRes != null) {
            reportAnrExtraData(
                eventUUID,
                reportedSendExtraRes,
                ReportedScene.RUNTIME
            )
        }
    }

    private fun reportAnrExtraData(
        eventUUID: String,
        it: File,
        scene: ReportedScene
    ) {
        anrModuleApi?.reportAnrExtraData(eventUUID, it, scene.value)
    }

    private fun reportAnrData(
        jsonFileS4Network: File,
        scene: ReportedScene,
        eventUUID: String
    ): Boolean {
        // Returns false when the module is missing. The only caller ignores the result.
        return anrModuleApi?.reportAnrData(
            jsonFileS4Network,
            scene.value,
            eventUUID
        ) ?: false
    }

    private fun writeAnrReportFiles(
        currentTime: String,
        evReporter: CrashEventReporter,
        eventUUID: String
    ): File {
        // The directory is "<cache>/<currentTime>_<eventUUID>_M", so currentTime "T" and id "U"
        // give ".../T_U_M". The JSON inside is named "T_U_M.json".
        val anrCache = anrModuleApi?.cacheDir()?.directory?.path + File.separator
        val dumpDir = "$anrCache$currentTime" + "_" + eventUUID + "_M"
        val newDir = File(dumpDir)
        if (!newDir.exists()) {
            // mkdir creates only the last directory level, so the cache directory must already
            // exist.
            newDir.mkdir()
        }
        if (!!AnrConfig.extraEnabled) {
            // Thread info is dumped only when both the extra-data setting and toggle 1 are on.
            if (AnrConfig.isAnrToggle1()) {
                PortalExtraInfo.dumpThreadsInfo(dumpDir, null, AnrCommon.isAttributeSampled)
            }
        }

        PortalExtraInfo.dumpExtraInfo(dumpDir,true, AnrCommon.lastAnrTimeStamp, AnrCommon.isAttributeSampled)
        val nativeLogs = File(nativeLogPath!!)
        val nativeLogsTarget = File(newDir, currentTime + "_native_log.log")
        // The native log is copied in as "<currentTime>_native_log.log".
        PortalExtraInfo.copyFile(nativeLogs, nativeLogsTarget, AnrCommon.isAttributeSampled)

        val nativeSigLog = File(nativeSigPath!!)
        val nativeSigLogTarget = File(newDir, currentTime + "_native_sig.log")
        val isSigLogCopySuccess = PortalExtraInfo.copyFile(nativeSigLog, nativeSigLogTarget, AnrCommon.isAttributeSampled)
        // When the sig log cannot be copied, a SIGQUIT trace dump is tried instead. That dump does
        // nothing for unsampled sessions.
        if (!isSigLogCopySuccess) {
            dumpSigquitTrace(dumpDir, AnrCommon.isAttributeSampled)
        }
        // Sets the first error-state status: NULL when no state is found, NOT_FOUND when its
        // shortMsg is empty, IS_FOUND otherwise. In the found case only the first "ANR" is
        // stripped from the message, so "ANR in x" becomes " in x", leading space kept.
        val anrCaptureAnrDetails = PortalConfig.findAnrErrorState()
        if (anrCaptureAnrDetails == null) {
            portalInfo.events?.get(0)?.processErrorStateInfo = ProcessErrorType.NULL.value
        } else {
            val shortMsg = anrCaptureAnrDetails.shortMsg
            if (shortMsg.isEmpty()) {
                portalInfo.events?.get(0)?.processErrorStateInfo = ProcessErrorType.NOT_FOUND.value
            } else {
                portalInfo.events?.get(0)?.processErrorStateInfo = ProcessErrorType.IS_FOUND.value
                if (shortMsg.isEmpty().not()) {
                    portalInfo.events?.get(0)?.exceptions?.get(0)?.message = (
                        if (shortMsg.startsWith("ANR")) shortMsg.replaceFirst("ANR", "") else shortMsg
                    )
                }
            }
        }
        // The first version of the JSON is written here and may be rewritten below once the error
        // state arrives.
        val portalJsonFile = File(newDir, "${currentTime}_${eventUUID}_M.json")
        portalJsonFile.appendSafelyWithHandler({
            it.append(GsonHelper2.toJson(portalInfo))
            it.flush()
        }, {
            LLog.instance.logWarn("ANR_Task2", "write file error. exception: ${it.message}")
            evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
        })
        LLog.instance.logVerbose(TAG, "write " + portalJsonFile.absolutePath + " success!")
        // Native temp files are deleted only after the JSON has been written.
        AnrConverter.deleteNativeTemp()
        if (AnrConfig.isAnrToggle2() && AnrCommon.isAttributeSampled) {
            SpearRegistry.get<LooperModuleApi>()?.dumpMessageQueue(
                folderPath = newDir.absolutePath,
                dumpPending = true,
                suffix = ".txt",
                deadline = AnrCommon.lastAnrTimeStamp,
            )
        }
        evReporter.onAnrCaptureDetailStart()
        // Polls for the system error state and blocks this thread meanwhile. If a non-empty
        // shortMsg arrives, the JSON is truncated and rewritten with the updated message,
        // otherwise the first version stays.
        val anrAnotherCaptureAnrDetails = waitForProcessErrorState()
        val anotherShortMsg = anrAnotherCaptureAnrDetails?.shortMsg
        if (anrAnotherCaptureAnrDetails != null && anotherShortMsg.isNullOrEmpty().not()) {
            portalInfo.events?.get(0)?.processErrorStateInfo = ProcessErrorType.IS_FOUND.value
            portalInfo.events?.get(0)?.exceptions?.get(0)?.message = (
                if (anotherShortMsg!!.startsWith("ANR")) anotherShortMsg.replaceFirst(
                    "ANR",
                    ""
                ) else anotherShortMsg
            )
            portalJsonFile.recreateFile()
            portalJsonFile.appendSafely {
                write(GsonHelper2.toJson(portalInfo))
            }
        }
        evReporter.onAnrCaptureDetailFinish()
        // Always recreated. It stays empty when no error state was found, because
        // recordErrorDetails writes nothing then.
        val anrDetails = File(newDir, "${currentTime}_anr_details.txt")
        anrDetails.recreateFile()
        recordErrorDetails(anrDetails, anrAnotherCaptureAnrDetails)
        // Reports success whether or not the write handler above reported a failure.
        evReporter.onCrashInfoFileSaved()
        return portalJsonFile
    }

    private fun waitForProcessErrorState(): ActivityManager.ProcessErrorStateInfo? {
        val atomicInteger = AtomicInteger(0)
        // Checks every 200 ms. With 1000 the bound is 5, giving six checks at counts 0 through 5
        // with five sleeps, about one second. With 0 there is one check and no sleep.
        val size = AnrCommon.getTimeOfErrorStart / 200
        while (atomicInteger.get() <= size) {
            val anrCaptureAnrDetails = PortalConfig.findAnrErrorState()
            if (anrCaptureAnrDetails != null) {
                return anrCaptureAnrDetails
            }
            // Stops after the check made at the bound, so the loop never sleeps past its last
            // check.
            if (atomicInteger.getAndIncrement() >= size) {
                return null
            }
            Thread.sleep(200)
        }
        return null
    }

    // Hands the directory to the observer when one is set, otherwise dumps the trace through the module api
    fun dumpSigquitTrace(pathDir: String, isSample: Boolean) {
        // Unsampled sessions get no SIGQUIT dump at all.
        if (!isSample) {
            LLog.instance.logVerbose(TAG, "drop attributeSampled")
            return
        }
        if (dumpCallback != null) {
            dumpCallback?.watchPath(pathDir)
        } else {
            SpearRegistry.get<AnrModuleApi>()?.dumpAnrTrace(pathDir, "anr_dumpforsigquit.log")
        }
    }

    private fun recordErrorDetails(
        anrTxt: File?,
        errorInfo: ActivityManager.ProcessErrorStateInfo?
    ): File? {
        // With no error info the method returns null and leaves the file untouched.
        errorInfo ?: return null
        // Writes eight "key:value" lines, with no line break after the stack trace.
        anrTxt?.appendSafely {
            append("condition:" + errorInfo.condition)
            appendLine()
            append("pid:" + errorInfo.pid)
            appendLine()
            append("process name:" + errorInfo.processName)
            appendLine()
            append("uid:" + errorInfo.uid)
            appendLine()
            append("tag:" + errorInfo.tag)
            appendLine()
            append("shortMsg:" + errorInfo.shortMsg)
            appendLine()
            append("longMsg:" + errorInfo.longMsg)
            appendLine()
            append("stackTrace:" + errorInfo.stackTrace)
        }
        return anrTxt
    }

    private fun buildPortalInfo(
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        eventId: String,
        errClass: String? = "ANR",
        errMsg: String? = "Application did not respond to UI input",
        fromMyPid: Boolean,
        evReporter: CrashEventReporter? = null,
    ): PortalInfo {
        // Optional fields are wrapped in try blocks, so a failing provider leaves that field
        // unset. Failures in the app, device, metadata, exception or extra builders propagate to
        // the caller, and reportNativeStack turns them into a false result.
        val portalInfo = PortalInfo()
        portalInfo.apiKey = PortalConfig.currentApiKey()
        portalInfo.libraryVersion = PortalConfig.currentLibraryVersion()
        val item = PortalInfo.PortalItem()
        item.app = PortalConfig.createAppMeta()
        item.attribute =
            if (AnrCommon.isAttributeSampled) {
                AttributeType.IS_ATTRIBUTE.value
            } else {
                AttributeType.NOT_ATTRIBUTE.value
            }
        item.device = PortalConfig.createDeviceMeta()
        item.metaData = PortalConfig.createMetaData()
        item.severity = "error"
        try {
            item.severityReason = PortalConfig.createSeverityReason("anrError", null)
        } catch (t: Throwable) { }
        item.exceptions = parseNativeStackTrace(nativeStackTrace, errClass, errMsg, evReporter)
        item.unhandled = true
        try {
            item.user = PortalConfig.createUser()
        } catch (t: Throwable) { }
        // Breadcrumbs are collected only for sampled sessions.
        if (AnrCommon.isAttributeSampled) {
            try {
                item.breadcrumbs = PortalConfig.createBreadcrumbs()
            } catch (t: Throwable) { }
        }
        try {
            item.session = PortalConfig.currentSession()
        } catch (t: Throwable) { }
        try {
            item.commonInfo = PortalConfig.createCommonInfo()
            // The common info is tagged as an Android ANR point and given this event's id,
            // matching eventUuid below.
            item.commonInfo?.apply {
                setPointId(CommonInfo.PointId.AndroidANR)
                resetEventID(eventId)
            }
        } catch (t: Throwable) { }
        item.eventType = PortalEventType.ANR.eventTypeName
        try {
            item.pageId = PortalConfig.currentPageId()
        } catch (t: Throwable) { }
        item.eventUuid = eventId
        item.extra = PortalConfig.createExtra()
        item.fromMyPid = fromMyPid
        item.isMainThreadBlocked = AnrCommon.isMainThreadBlocked.value
        // Always exactly one event, which is why other methods read events?.get(0).
        portalInfo.events = mutableListOf(item)
        return portalInfo
    }

    private fun parseNativeStackTrace(
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        errClass: String?,
        errMsg: String?,
        evReporter: CrashEventReporter?,
    ): MutableList<PortalInfo.ExceptionInfo> {
        // IxvoLix parsing takes priority over the native trace parser. A parsed result is used
        // only when its first entry has frames; otherwise the stack is built from the given trace
        // and the main-thread stack.
        val stackTrace = when {
            FeatureFlags.isIxvoLixOn -> {
                PortalConfig.createAnrItemsFromTrace(errClass ?: "ANR", errMsg, nativeSigPath, true, AnrCommon.isAttributeSampled)
            }

            FeatureFlags.isNativeTraceParserToggleOn -> {
                PortalConfig.createAnrItemsFromTrace(errClass ?: "ANR", errMsg, nativeSigPath, false, AnrCommon.isAttributeSampled)
            }

            else -> {
                null
            }
        }
        if (stackTrace != null) {
            if (evReporter != null) {
                // The parser's status is reported even when its result is rejected below.
                stackTrace.first?.let { evReporter.onParseTrace(it.code, it.msg) }
            }
            val stackTraceInfo = stackTrace.second
            if (stackTraceInfo.isNotEmpty() && stackTraceInfo[0].stacktrace?.isNotEmpty() == true) {
                return stackTraceInfo
            }
        }
        // The fallback combines the given native trace with the main-thread stack, subject to the
        // dump-disable flag and the version sample list.
        return PortalConfig.createAnrItems(
            nativeStackTrace,
            errClass ?: "ANR",
            errMsg,
            AnrCommon.mainThreadStackTrace,
            AnrCommon.disableAnrDumpMainStackTrace,
            AnrCommon.versionSampleList,
            AnrCommon.isAttributeSampled
        )
    }
}
