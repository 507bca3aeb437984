/*
 * Captures native crashes and turns each one into a crash report stored on disk for later
 * reporting. Once run, NativeCrashTask loads the native library and installs the native monitor,
 * and reportCrash, the callback entry, picks one of two static paths by
 * NativeCrashConfig.isExtraDataEnabled. Both paths build a PortalInfo with buildPortalInfo and
 * write it, with the native log, into a per-crash temp folder named by the crash time. Each path
 * then ends with a meta file for the module cache folder, written while the module file lock is
 * held. Companion state such as sampleRate and the lazy temp folder is shared by every crash, so
 * beforeRun must set sampleRate before a crash reports its data rate.
 */
package com.dalveren.luban.module.nativecrash.business

import android.annotation.SuppressLint
import android.text.TextUtils
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.toggle.FeatureFlags
import java.io.File
import java.util.ArrayList

/**
 * Task that gates native crash collection on sampling, installs the monitor, and receives crash
 * callbacks through NativeCrashCallback.
 */
class NativeCrashTask(property: TaskProperty) : BasePortalTask(property), NativeCrashCallback {
    init {
        // Passes this instance to NativeCrashCommon during construction, so it is handed over
        // before run installs the native monitor.
        NativeCrashCommon.setNativeCrashTask(this)
    }

    override fun reportCrash(
        isMainThread: Boolean,
        crashThreadName: String,
        errClass: String,
        errMsg: String,
        nativeLogPath: String,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        abortMessage: String?
    ) {
        // Both paths produce a stored report. The extra-data path also converts the temp folder
        // through NativeCrashConverter and may upload it at once, while the other path writes the
        // meta file directly.
        if (NativeCrashConfig.isExtraDataEnabled) {
            optimizeCatch(isMainThread, crashThreadName, errClass, errMsg, nativeLogPath, nativeStackTrace, abortMessage)
        } else {
            originCatch(isMainThread, crashThreadName, errClass, errMsg, nativeLogPath, nativeStackTrace, abortMessage)
        }
    }

    override suspend fun reportAllExistsData(scene: String) {
        // Resolves the module API on each call; when none is registered, nothing is reported.
        SpearRegistry.getModuleApi(NativeCrashModuleApi::class.java)?.reportExistsData(scene)
    }

    /**
     * Fixed at construction from three flags, checked in order. Toggle on, collection on and
     * attributes sampled gives ISATTRIBUTE. Toggle and collection on without attribute sampling
     * gives NOTATTRIBUTE. Any other mix, such as toggle off, gives NOTRUNNING.
     */
    private val sampledValue: Int = when {
        property.isToggleOn && NativeCrashModule.shouldCollectData && property.isAttributesSampled -> AttributeValueType.ISATTRIBUTE.value
        property.isToggleOn && NativeCrashModule.shouldCollectData -> AttributeValueType.NOTATTRIBUTE.value
        else -> AttributeValueType.NOTRUNNING.value
    }

    override suspend fun beforeRun() {
        super.beforeRun()
        // Copies the task's rate into the companion because the crash paths are static and read it
        // for reportDataRate; until this runs, the companion value stays 0.
        Companion.sampleRate = this.sampleRate
        if (!NativeCrashModule.shouldCollectData) {
            if (LLog.isEnabled()) {
                LLog.v(TAG, "drop native info because of sample rate ${this.sampleRate}")
            }
        }
    }

    @SuppressLint("SetWorldReadable", "SetWorldWritable")
    override suspend fun run() {
        if (LLog.isEnabled()) {
            LLog.v(TAG, "NativeCrashTask run: ${this.property}")
        }
        // With collection off, run returns before loading the library or installing the monitor;
        // beforeRun has already logged the drop.
        if (!NativeCrashModule.shouldCollectData) {
            return
        }
        // Stored globally so that buildPortalInfo and the crash paths, which have no task
        // instance, can choose the attribute type, breadcrumbs and extra-info sampling.
        NativeCrashCommon.isAttributeSampled = property.isAttributesSampled
        val sourceApkPath = AppContextHolder.context!!.applicationInfo.sourceDir
        val sourceFile = File(sourceApkPath)

        AppContextHolder.context?.let {
            var nativeLibraryDir = it.applicationInfo.nativeLibraryDir
            // The checker's result is kept under the name needExtract and passed on unchanged to
            // the monitor below.
            val needExtract = NativeLibraryExtractChecker.isNativeLibraryExtracted(AppContextHolder.context!!)
            if (LLog.isEnabled()) {
                LLog.v(TAG, "apk needExtract $needExtract")
            }
            // Only when that result is false and the flag is on is the library folder replaced
            // with the path found for the APK. The original applicationInfo folder is still passed
            // as the next argument.
            if (!needExtract && FeatureFlags.useApkNativeLibPath()) {
                nativeLibraryDir = NativeLibraryApkFinder.findNativeLibraryApkPath(AppContextHolder.context!!)
            }

            // The monitor is installed only if the native library loaded; otherwise run ends with
            // no crash capture.
            if (NativeCrashCommon.loadNativeCrashSo()) {
                LLog.i(TAG, "nativeCrashNativeTemp ${NativeCrashConverter.nativeCrashNativeTemp.directory.path}")
                // The native side gets the converter's native temp folder path, the same folder
                // originCatch deletes when defaultEnabled is false.
                NativeCrashCommon.installNativeCrashMonitor(
                    AppContextHolder.defaultEnabled,
                    nativeLibraryDir,
                    it.applicationInfo.nativeLibraryDir,
                    NativeCrashConverter.nativeCrashNativeTemp.directory.path,
                    FeatureFlags.useApkNativeLibPath(),
                    needExtract = needExtract,
                    abortMessageOn = FeatureFlags.apmNativeCrashAbortOn,
                    isAttributeSampled = NativeCrashCommon.isAttributeSampled
                )
            }
        }

    }

    override fun enableBgFgReport(): Boolean {
        // Background and foreground reporting follows the crash report config flag.
        return NativeCrashConfig.isCrashReportEnabled
    }

    override val moduleSampled: Int
        get() = sampledValue

    companion object {
        private const val TAG = "NATIVE_CRASH_Task"
        /**
         * Looked up once when the companion is initialised. If it is null, the file lock, cache
         * folder and sync upload are all skipped in the crash paths.
         */
        private val moduleApi: NativeCrashModuleApi? =
            SpearRegistry.getModuleApi(NativeCrashModuleApi::class.java)

        private const val nativeLogSuffix = "_native_log.log"

        /**
         * Created lazily on first use, and its folder is made at that point; old entries are
         * handled by CleanStrategies.lastTenForDirStrategy.
         */
        private val nativeCrashJavaTemp by lazySync {
            FileCacheService.getCacheDir(
                "native_crash_java_temp",
                true,
                cleanStrategy = CleanStrategies.lastTenForDirStrategy
            ).also {
                it.directory.makeDirsSafely()
            }
        }

        /**
         * Written by beforeRun and read when a crash reports its data rate.
         */
        private var sampleRate: Int = 0

        /** The folder of the crash directories that the Java side wrote and that wait for conversion. */
        fun getNativeCrashDir(): String = nativeCrashJavaTemp.directory.path

        /**
         * Suffix for the copied native log, so a crash at time T gives a file named
         * T_native_log.log.
         */
        fun getNativeLogSuffix(): String = nativeLogSuffix

        /**
         * Builds a one-event PortalInfo for a native crash. Each optional section is filled inside
         * runCatching, so a failure in one leaves that field unset instead of aborting the whole
         * report.
         */
        fun buildPortalInfo(
            threadName: String,
            isMainThread: Boolean,
            nativeStackTrace: List<PortalInfo.StacktraceElement>?,
            errClass: String,
            errMsg: String,
            eventId: String?,
            abortMessage: String?
        ): PortalInfo {
            val nativeCrashInfo = PortalInfo()
            nativeCrashInfo.apiKey = PortalConfig.currentApiKey()
            nativeCrashInfo.libraryVersion = PortalConfig.currentLibraryVersion()
            val nativeCrashItem = PortalInfo.PortalItem()
            runCatching {
                nativeCrashItem.pageId = PortalConfig.currentPageId()
            }
            // The attribute type follows the global sampling flag that run sets from the task
            // property.
            nativeCrashItem.attribute = if (NativeCrashCommon.isAttributeSampled) AttributeType.IS_ATTRIBUTE.value
            else AttributeType.NOT_ATTRIBUTE.value
            nativeCrashItem.session = PortalConfig.currentSession()
            nativeCrashItem.severity = "error"
            // A null abort message becomes an empty string, so the field is always present.
            nativeCrashItem.abortMessage = abortMessage ?: ""
            runCatching {
                nativeCrashItem.severityReason = PortalConfig.createSeverityReason("signal", errClass)
            }
            // The single exception entry carries the given class, message and stack frames, typed
            // as "c".
            nativeCrashItem.exceptions = mutableListOf(PortalInfo.ExceptionInfo().apply {
                errorClass = errClass
                message = errMsg
                type = "c"
                stacktrace = nativeStackTrace
            })
            nativeCrashItem.unhandled = true
            runCatching {
                nativeCrashItem.device = PortalConfig.createDeviceMeta()
            }
            runCatching {
                nativeCrashItem.metaData = PortalConfig.createMetaData()
            }
            runCatching {
                nativeCrashItem.app = PortalConfig.createAppMeta()
            }
            runCatching {
                nativeCrashItem.user = PortalConfig.createUser()
            }
            // Breadcrumbs are collected only when attributes are sampled. That matches the
            // attribute set above.
            if (NativeCrashCommon.isAttributeSampled) {
                runCatching {
                    nativeCrashItem.breadcrumbs = PortalConfig.createBreadcrumbs()
                }
            }
            runCatching {
                // The event id also goes into the common info. A null id is stored there as an
                // empty string, while eventUuid below keeps null.
                nativeCrashItem.commonInfo = PortalConfig.createCommonInfo()
                    .setPointId(CommonInfo.PointId.Crash).resetEventID(eventId ?: "")
            }
            nativeCrashItem.eventType = PortalEventType.NATIVE_CRASH.eventTypeName
            runCatching {
                nativeCrashItem.extra = PortalConfig.createExtra()
            }
            nativeCrashItem.eventUuid = eventId
            nativeCrashInfo.events = mutableListOf(nativeCrashItem)
            return nativeCrashInfo
        }

        /**
         * 旧版上报流程：写入临时目录后生成元数据文件
         */
        @Deprecated("Use optimizeCatch()")
        fun originCatch(
            isMainThread: Boolean,
            crashThreadName: String,
            errClass: String,
            errMsg: String,
            nativeLogPath: String?,
            nativeStackTrace: List<PortalInfo.StacktraceElement>?,
            abortMessage: String?
        ) {
            // This time string names the temp folder and every file of this crash. If formatting
            // throws, "unknown" is used, so such crashes share one folder.
            val createTime = runCatching {
                CacheTimeFormats.dateTimeFormat.now()
            }.getOrElse { "unknown" }
            // The event id is derived from the time string and ties together the reporter events,
            // the process state and the meta file name.
            val reportIssueKey = PortalConfig.generateEventId(createTime)

            // The reporter records three stages in order (captured, info generated and file
            // saved), each with success or a reason.
            val evReporter = CrashEventReporter(createTime, ReportCrashType.NATIVE_CRASH, reportIssueKey)
            evReporter.onCrashCaptured()
            PortalConfig.reportProcessState(reportIssueKey)
            var nativeCrashInfo: PortalInfo? = null

            try {
                // 取出项目包堆栈
                nativeStackTrace?.let {
                    if (nativeStackTrace.isNotEmpty()) {
                        for (stack in nativeStackTrace) {
                            // Frames whose file path, lowercased, contains the fixed marker are
                            // flagged as in-project. A null file path is treated as empty and
                            // never matches.
                            if (stack.file?.lowercase().orEmpty().contains("shopee")) {
                                stack.inProject = true
                            }
                        }
                    }
                }

                nativeCrashInfo = buildPortalInfo(
                    crashThreadName,
                    isMainThread,
                    nativeStackTrace,
                    errClass,
                    errMsg,
                    reportIssueKey,
                    abortMessage
                )
                evReporter.onCrashInfoGenerated(true)
            } catch (exception: Throwable) {
                // If building fails, nativeCrashInfo stays null, and the next block serialises
                // that null.
                evReporter.onCrashInfoGenerated(false, "Exception: ${exception.message}")
            }

            try {
                try {
                    SpearRegistry.getModuleApi(CustomModuleApi::class.java)
                        ?.reportDataRate(
                            isNativeCrash = true,
                            nativeCrashSampleRate = sampleRate
                        )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                val safelyToJson = GsonHelper2.toJson(nativeCrashInfo)
                // An empty JSON result ends the report as a failure before any file is written.
                if (TextUtils.isEmpty(safelyToJson)) {
                    evReporter.onCrashInfoFileSaved(false, "empty json.")
                    return
                }

                // The lock is held while the temp folder and meta file are written, and it is
                // released in finally.
                moduleApi?.fileLock()?.lock()

                val cacheDirStr = moduleApi?.cacheDir()?.directory?.path

                // Example: with createTime T, the temp folder is the Java temp folder plus /T, and
                // it holds T.json, T_native_log.log and, when sampled, T.zip.
                val tempDirStr = nativeCrashJavaTemp.directory.path + File.separator + createTime
                val cacheDir = File(tempDirStr)
                if (!cacheDir.exists()) {
                    cacheDir.mkdir()
                }
                PortalExtraInfo.dumpExtraInfo(tempDirStr, isSample = NativeCrashCommon.isAttributeSampled)

                // copy nativeLog
                val nativeLogFile = File(nativeLogPath!!)
                // nativeLogPath is forced non-null; a null path throws here, and the outer catch
                // records the failure.
                val targetFile = File("${cacheDir}/$createTime${nativeLogSuffix}")
                PortalExtraInfo.copyFile(nativeLogFile, targetFile, NativeCrashCommon.isAttributeSampled)

                // write json file
                val crashFileName = "${cacheDir}/$createTime.json"
                val crashFile = File(crashFileName)
                crashFile.recreateFile()
                crashFile.appendSafely {
                    append(safelyToJson)
                    flush()
                }

                // When attributes are sampled, the whole temp folder is zipped and its Base64 is
                // set on the first event. Since T.json was already written, only the meta file
                // below carries it.
                if (NativeCrashCommon.isAttributeSampled) {
                    val zipFileName = "${cacheDir}/$createTime.zip"
                    val tmpZipFile = File(zipFileName)
                    if (ZipUtils.zipFiles(tempDirStr, tmpZipFile.absolutePath)) {
                        nativeCrashInfo?.events?.get(0)?.logCatFileInBase64 = FileUtils.fileToBase64(tmpZipFile)
                    }
                }

                // The meta file name combines the time and the event id, for example T_key_M.json,
                // in the module cache folder.
                val metaFile = File("${cacheDirStr}/${createTime}_${reportIssueKey}_M.json")
                metaFile.appendSafelyWithHandler(
                    block = {
                        it.append(GsonHelper2.toJson(nativeCrashInfo))
                        it.flush()
                    },
                    onError = {
                        LLog.w(TAG, "write file error. exception: ${it.message}")
                        evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
                    }
                )
                if (LLog.isEnabled()) {
                    LLog.v(TAG, "write ${metaFile.absolutePath} success!")
                }
                // When defaultEnabled is false, both temp folders are removed after the meta file
                // is written, including this crash's own temp folder.
                if (!AppContextHolder.defaultEnabled) {
                    nativeCrashJavaTemp.directory.deleteRecursively()
                    NativeCrashConverter.nativeCrashNativeTemp.directory.deleteRecursively()
                }
                evReporter.onCrashInfoFileSaved()
            } catch (e: Throwable) {
                evReporter.onCrashInfoFileSaved(false, "Exception: ${e.message}")
            } finally {
                // Runs on every exit from the try, including the early return for empty JSON.
                moduleApi?.fileLock()?.unlock()
            }
        }

        /**
         * 写入临时目录后转换为上报文件，并按配置同步上报
         */
        fun optimizeCatch(
            isMainThread: Boolean,
            crashThreadName: String,
            errClass: String,
            errMsg: String,
            nativeLogPath: String?,
            nativeStackTrace: List<PortalInfo.StacktraceElement>?,
            abortMessage: String?
        ) {
            // Uses the same capture, id and reporter stages as originCatch. The difference is that
            // the temp folder is handed to NativeCrashConverter to produce the meta file.
            val createTime = runCatching { CacheTimeFormats.dateTimeFormat.now() }.getOrElse { "unknown" }
            val reportIssueKey = PortalConfig.generateEventId(createTime)
            val crashReporter = CrashEventReporter(createTime, ReportCrashType.NATIVE_CRASH, reportIssueKey)
            crashReporter.onCrashCaptured()
            PortalConfig.reportProcessState(reportIssueKey)
            var nativeCrashInfo: PortalInfo? = null

            var metaPath: File? = null
            try {
                // 取出项目包堆栈
                nativeStackTrace?.let {
                    if (nativeStackTrace.isNotEmpty()) {
                        for (stack in nativeStackTrace) {
                            if (stack.file?.lowercase().orEmpty().contains("shopee")) {
                                stack.inProject = true
                            }
                        }
                    }
                }

                nativeCrashInfo = buildPortalInfo(
                    crashThreadName,
                    isMainThread,
                    nativeStackTrace,
                    errClass,
                    errMsg,
                    reportIssueKey,
                    abortMessage
                )
                crashReporter.onCrashInfoGenerated(true)
            } catch (exception: Throwable) {
                crashReporter.onCrashInfoGenerated(false, "Exception: ${exception.message}")
            }

            try {
                try {
                    SpearRegistry.getModuleApi(CustomModuleApi::class.java)
                        ?.reportDataRate(
                            isNativeCrash = true,
                            nativeCrashSampleRate = sampleRate
                        )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                val safelyToJson = GsonHelper2.toJson(nativeCrashInfo)
                if (TextUtils.isEmpty(safelyToJson)) {
                    crashReporter.onCrashInfoFileSaved(false, "empty json.")
                    return
                }

                moduleApi?.fileLock()?.lock()

                // Without a module cache folder the report stops here, and finally still calls
                // unlock.
                val cacheDirStr = moduleApi?.cacheDir()?.directory?.path?: return

                val tempDirStr = nativeCrashJavaTemp.directory.path + File.separator + createTime
                val cacheDir = File(tempDirStr)
                if (!cacheDir.exists()) {
                    cacheDir.mkdir()
                }

                // write json file
                val crashFile = File("${cacheDir}/$createTime.json")
                crashFile.recreateFile()
                crashFile.appendSafely {
                    append(safelyToJson)
                    flush()
                }

                // copy nativeLog
                val nativeLogFile = File(nativeLogPath!!)
                val targetFile = File("${cacheDir}/$createTime${nativeLogSuffix}")
                PortalExtraInfo.copyFile(nativeLogFile, targetFile, NativeCrashCommon.isAttributeSampled)
                PortalExtraInfo.dumpExtraInfo(tempDirStr, isSample = NativeCrashCommon.isAttributeSampled)

                if (AppContextHolder.defaultEnabled) {
                    LLog.v(TAG, "capture native_crash, dump done, will convert")
                }
                // The converter is given the temp folder and the cache folder. Its returned file
                // is kept as the meta file, and null counts as a failed save.
                val convertFile = NativeCrashConverter.convertCrash(nativeCrashInfo, tempDirStr, cacheDirStr, createTime)
                metaPath = convertFile
                if (convertFile == null) {
                    crashReporter.onCrashInfoFileSaved(false, "Convert error")
                } else {
                    crashReporter.onCrashInfoFileSaved()
                }
            } catch (e: Throwable) {
                crashReporter.onCrashInfoFileSaved(false, "Exception: ${e.message}")
            } finally {
                moduleApi?.fileLock()?.unlock()
            }

            try {
                // Upload happens after the lock is released and only when crash logging is on and
                // conversion returned a file; any error is only logged.
                if (NativeCrashConfig.isCrashLogEnabled && metaPath != null) {
                    moduleApi?.reportSync(metaPath, reportIssueKey)
                }
            } catch (t: Throwable) {
                LLog.w(TAG, "report anr data error")
            }
        }
    }
}
