/*
 * Captures native crashes, saves each one as a JSON report in a per-event folder with the native
 * log and extra info, and uploads it when crash logging is enabled. A NativeCrashModuleApi is
 * resolved once when the task is built and supplies the cache directory, the file lock and the
 * upload calls. run() installs the native monitor. reportCrash() is the callback that runs the
 * whole path: build the event, build PortalInfo, write the files under the lock, then upload the
 * JSON and a zip of the folder.
 */
package com.dalveren.luban.module.nativecrash.business

import android.annotation.SuppressLint
import android.text.TextUtils
import app.context.AppContextHolder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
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
import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.toggle.FeatureFlags
import java.io.File

internal class NativeCrashTask2(property: TaskProperty) : BasePortalTask(property),
    NativeCrashCallback {
    /**
     * The service registry is tried first, then the provider map. When
     * AppContextHolder.defaultEnabled is true, a missing provider throws and fails construction.
     * Otherwise a missing or failing provider leaves this null, and every later use is skipped by
     * safe calls.
     */
    private val moduleApi: NativeCrashModuleApi? = (try {
        SpearRegistry2.getService(NativeCrashModuleApi::class.java)
    } catch (e: Throwable) {
        null
    }) ?: (if (AppContextHolder.defaultEnabled) {
        SpearRegistry.providers()[NativeCrashModuleApi::class.java]?.invoke() as? NativeCrashModuleApi
            ?: throw RuntimeException("get ${NativeCrashModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
    } else {
        try {
            SpearRegistry.providers()[NativeCrashModuleApi::class.java]?.invoke() as? NativeCrashModuleApi
        } catch (e: Throwable) {
            null
        }
    })

    /**
     * This suffix is appended to the timestamp to name the copy of the native log inside the event
     * folder.
     */
    private val logFileSuffix = "_native_log.log"

    override val moduleSampled: Int

    init {
        // This instance is handed to NativeCrashCommon before the sampling state is worked out.
        NativeCrashCommon.setNativeCrashTask(this)
        // There are three outcomes. The toggle on, collection allowed and attributes sampled gives
        // ISATTRIBUTE. The toggle on and collection allowed without attribute sampling gives
        // NOTATTRIBUTE. Anything else gives NOTRUNNING.
        moduleSampled = if (property.isToggleOn && NativeCrashModule.shouldCollectData && property.isAttributesSampled) {
            AttributeValueType.ISATTRIBUTE.value
        } else if (property.isToggleOn && NativeCrashModule.shouldCollectData) {
            AttributeValueType.NOTATTRIBUTE.value
        } else {
            AttributeValueType.NOTRUNNING.value
        }
    }

    private fun buildPortalInfo(
        threadName: String,
        isMainThread: Boolean,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        errClass: String,
        errMsg: String,
        eventId: String,
        abortMessage: String?
    ): PortalInfo {
        // 将崩溃信息转化成PortalInfo格式
        return NativeCrashTask.buildPortalInfo(threadName, isMainThread, nativeStackTrace, errClass, errMsg, eventId, abortMessage)
    }

    /**
     * Crash callback. It passes every argument unchanged to optimizeCatch, which widens
     * nativeLogPath to nullable.
     */
    override fun reportCrash(
        isMainThread: Boolean,
        crashThreadName: String,
        errClass: String,
        errMsg: String,
        nativeLogPath: String,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        abortMessage: String?
    ) {
        optimizeCatch(
            isMainThread,
            crashThreadName,
            errClass,
            errMsg,
            nativeLogPath,
            nativeStackTrace,
            abortMessage
        )
    }


    /**
     * The stages run in a fixed order: event setup, PortalInfo, file save, upload. Each stage
     * catches its own Throwable and reports the outcome through evReporter, so a failure in
     * building or saving still lets the later stages run where their preconditions hold.
     */
    private fun optimizeCatch(
        isMainThread: Boolean,
        crashThreadName: String,
        errClass: String,
        errMsg: String,
        nativeLogPath: String?,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        abortMessage: String?
    ) {
        // The timestamp falls back to "unknown" and is reused for the event id, the folder name
        // and both file names.
        val dateTimeReadable = try {
            CacheTimeFormats.dateTimeFormat.now()
        } catch (e: Throwable) {
            "unknown"
        }
        val eventId = PortalConfig.generateEventId(dateTimeReadable)
        // The reporter records the capture before any work is done, so even a failed save is
        // tracked under this eventId.
        val evReporter =
            CrashEventReporter(dateTimeReadable, ReportCrashType.NATIVE_CRASH, eventId).apply {
                onCrashCaptured()
            }
        PortalConfig.reportProcessState(eventId)
        var portalInfo: PortalInfo? = null
        try {
            // 标记是项目代码还是系统代码
            if (!nativeStackTrace.isNullOrEmpty()) {
                nativeStackTrace.forEach { stack ->
                    stack.file?.lowercase()?.contains("shopee")?.let { if (it) stack.inProject = true }
                }
            }
            portalInfo = buildPortalInfo(
                crashThreadName,
                isMainThread,
                nativeStackTrace,
                errClass,
                errMsg,
                eventId,
                abortMessage
            )
            // Only a build that did not throw reports success. After a failure portalInfo stays
            // null, and the empty-JSON check below stops the save.
            evReporter.onCrashInfoGenerated(true)
        } catch (t: Throwable) {
            evReporter.onCrashInfoGenerated(false, "Exception: ${t.message}")
        }

        var file: File? = null
        try {
            try {
                // The custom module API is looked up the same way as moduleApi, but here a throw
                // from the strict branch is caught just below.
                val customModuleApi = (try {
                    SpearRegistry2.getService(CustomModuleApi::class.java)
                } catch (e: Throwable) {
                    null
                }) ?: (if (AppContextHolder.defaultEnabled) {
                    SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                } else {
                    try {
                        SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    } catch (e: Throwable) {
                        null
                    }
                })
                // The sample-rate report is best effort. Any failure is printed and the crash file
                // is still written.
                customModuleApi?.reportDataRate(
                    isNativeCrash = true,
                    nativeCrashSampleRate = sampleRate
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // 将PortalInfo转换成json
            val safelyToJson = GsonHelper2.toJson(portalInfo)
            // An empty or null JSON string records a failed save and returns before any directory
            // or file is made.
            if (TextUtils.isEmpty(safelyToJson)) {
                evReporter.onCrashInfoFileSaved(false, "empty json.")
                return
            }
            // 保存为本地文件
            moduleApi?.fileLock()?.lock()
            // With no cache directory the method returns here, so nothing is saved and no save
            // result is reported.
            val path = (moduleApi?.cacheDir()?.directory?.path ?: return) + File.separator
            // For example, timestamp T and event id E give the folder cache/T_E_M and the report
            // file cache/T_E_M/T_E_M.json.
            val dirPath = path + dateTimeReadable + "_" + eventId + "_" + "M"
            val pathDir = File(dirPath).also { if (!it.exists()) it.mkdir() }
            val filePath: String = "$pathDir/${dateTimeReadable}_${eventId}_M.json"
            file = File(filePath)
            // A write error is logged and reported as a failed save. The log copy below still
            // runs.
            file.appendSafelyWithHandler(
                block = {
                    it.append(safelyToJson)
                    it.flush()
                },
                onError = {
                    LLog.w(TAG, "write file error. exception: ${it.message}")
                    evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
                }
            )
            val nativeLogFile = File(nativeLogPath!!)
            val nativeLogFilePath = "$pathDir/${dateTimeReadable}$logFileSuffix"
            val logFile = File(nativeLogFilePath)
            // The native log is copied next to the JSON as T_native_log.log, passing whether
            // attributes were sampled.
            PortalExtraInfo.copyFile(nativeLogFile, logFile, NativeCrashCommon.isAttributeSampled)
            // The temp cache is cleared only after the log has been copied out of it.
            NativeCrashConverter.clearNativeTempCache()
            PortalExtraInfo.dumpExtraInfo(dirPath, true, isSample = NativeCrashCommon.isAttributeSampled)
            if (AppContextHolder.defaultEnabled)
                LLog.v(TAG, "capture native_crash, dump done")
            evReporter.onCrashInfoFileSaved()
        } catch (e: Throwable) {
            evReporter.onCrashInfoFileSaved(false, "Exception: ${e.message}")
        } finally {
            moduleApi?.fileLock()?.unlock()
        }
        // 上报数据
        try {
            // Upload needs crash logging to be enabled and a report file to have been set. The
            // folder zip is sent only after reportSync returns true.
            if (NativeCrashConfig.isCrashLogEnabled && file != null) {
                val fileDir: File? = file.parentFile
                if (moduleApi?.reportSync(file, eventId) == true &&
                    fileDir != null)
                {
                    val zipFile = NativeCrashConverter.zipExtraFiles(fileDir)
                    if (zipFile != null) {
                        // The extra data goes under the same eventId so it can be matched with the
                        // JSON report.
                        moduleApi?.reportNativeCrashExtraData(
                            eventId, zipFile,
                            ReportedScene.RUNTIME.value
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            LLog.w(TAG, "report anr data error")
        }
    }

    @SuppressLint("SetWorldReadable", "SetWorldWritable")
    override suspend fun run() {
        // run() only installs the monitor. Actual crashes arrive later through reportCrash.
        if (LLog.isDebugEnabled()) {
            LLog.v(TAG, "NativeCrashTask2 run: $property")
        }
        if (!NativeCrashModule.shouldCollectData) {
            return
        }
        // The sampling flag is stored globally because later crash saves read it from
        // NativeCrashCommon, not from property.
        NativeCrashCommon.isAttributeSampled = property.isAttributesSampled
        val context = AppContextHolder.context!!
        val apkSourcePath = context.applicationInfo.sourceDir
        val sourceDir = File(apkSourcePath)
        if (AppContextHolder.context != null) {
            val applicationInfo = AppContextHolder.context!!.applicationInfo
            val nativeLibraryAfterApkInstall =
                NativeLibraryExtractChecker.isNativeLibraryExtracted(AppContextHolder.context!!)
            if (LLog.isDebugEnabled()) {
                LLog.v(TAG, "apk needExtract $nativeLibraryAfterApkInstall")
            }
            val originNativeLibPath = applicationInfo.nativeLibraryDir
            // The system native library directory is used when libraries were extracted at install
            // or loading from the APK is off. Otherwise the path comes from
            // NativeLibraryApkFinder.
            val nativeLibPath =
                if (nativeLibraryAfterApkInstall || !FeatureFlags.loadSoFromApkEnabled()) {
                    originNativeLibPath
                } else {
                    NativeLibraryApkFinder.findNativeLibraryApkPath(AppContextHolder.context!!)
                }
            // The monitor is installed only if the crash library loads. It is given both library
            // paths and the native temp directory where crash output is staged.
            if (NativeCrashCommon.loadNativeCrashSo()) {
                val nativeCrashNativeTemp = NativeCrashConverter.nativeCrashNativeTemp
                LLog.i(TAG, "nativeCrashNativeTemp ${nativeCrashNativeTemp.directory.path}")
                NativeCrashCommon.installNativeCrashMonitor(
                    AppContextHolder.defaultEnabled,
                    nativeLibPath,
                    originNativeLibPath,
                    NativeCrashConverter.nativeCrashNativeTemp.directory.path,
                    FeatureFlags.loadSoFromApkEnabled(),
                    needExtract = nativeLibraryAfterApkInstall,
                    abortMessageOn = FeatureFlags.apmNativeCrashAbortOn,
                    isAttributeSampled = NativeCrashCommon.isAttributeSampled
                )
            }
        }
    }

    /**
     * When collection is off this only logs in debug builds. The skip itself happens in run().
     */
    override suspend fun beforeRun() {
        super.beforeRun()
        if (!NativeCrashModule.shouldCollectData) {
            if (LLog.isDebugEnabled()) {
                LLog.v(TAG, "drop native info because of sample rate $sampleRate")
            }
        }
    }

    /**
     * Background and foreground reporting follows the crash-report switch, not the crash-log
     * switch used for uploads.
     */
    override fun enableBgFgReport(): Boolean {
        return NativeCrashConfig.isCrashReportEnabled
    }

    /**
     * The API is resolved again on each call, with the same strict or lenient fallback as
     * moduleApi. Any data left from earlier runs is then reported under the given scene.
     */
    override suspend fun reportAllExistsData(scene: String) {
        val api = (try {
            SpearRegistry2.getService(NativeCrashModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }) ?: (if (AppContextHolder.defaultEnabled) {
            SpearRegistry.providers()[NativeCrashModuleApi::class.java]?.invoke() as? NativeCrashModuleApi
                ?: throw RuntimeException("get ${NativeCrashModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else {
            try {
                SpearRegistry.providers()[NativeCrashModuleApi::class.java]?.invoke() as? NativeCrashModuleApi
            } catch (e: Throwable) {
                null
            }
        })
        api?.reportExistsData(scene)
    }

    companion object {
        private const val TAG = "NATIVE_CRASH_Task2"
    }
}
