package com.dalveren.luban.module.javacrash.business

import android.text.TextUtils
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.gson.GsonUtils
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServices
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import java.io.File

class ExceptionHandler(
    private val sampleRate: Int = 0,
    private val originalHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
    private val api: JavaCrashModuleApi? = findJavaCrashModuleApi()
) : Thread.UncaughtExceptionHandler {
    companion object {
        private fun findJavaCrashModuleApi(): JavaCrashModuleApi? {
            // Lookup order is the registered service, then the registry factory; with
            // defaultEnabled a missing factory throws, otherwise a failing factory yields null and
            // crash handling proceeds without the API.
            val api = try { SpearServices.getService(JavaCrashModuleApi::class.java) } catch (t: Throwable) {null}
                ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi
                ?: throw RuntimeException("get ${JavaCrashModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                else {
                    try { SpearRegistry.getFactoryMap()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi } catch (t: Throwable) {null}

                }

            return api as? JavaCrashModuleApi
        }
    }

    /**
     * Created on first access at crash time; the directory is made on creation so later mkdir
     * calls only add a single level.
     */
    private val javaCrashTempLazy: Lazy<CacheDirectory> = lazySync {
        FileCacheService.getCacheDir(
            "java_crash_temp",
            true,
            cleanStrategy = CleanStrategies.lastTenForDirStrategy()
        ).also { it.directory.makeDirsSafely() }
    }

    val javaCrashTemp: CacheDirectory
     get() = javaCrashTempLazy.value


    /**
     * Every optional section is filled in its own try so one failing collector cannot lose the
     * rest; a failure in buildStack or the fields without a try propagates to the caller.
     */
    private fun createPortalInfo(exception: Throwable, eventId: String): PortalInfo {
        val portalInfo = PortalInfo()
        portalInfo.deviceId = PortalConfig.deviceId
        portalInfo.sdkVersion = PortalConfig.sdkVersion
        val item = PortalInfo.PortalItem()
        item.userId = PortalConfig.userId
        item.attributeType =
            if (JavaCrashTask.isSampleEnabled) AttributeType.IS_ATTRIBUTE.value else AttributeType.NOT_ATTRIBUTE.value
        item.processName = PortalConfig.processName
        PortalConfig.saveSessionId(item.sessionId)
        item.type = "error"
        try {
            item.extra =
                PortalConfig.buildExtra("unhandledException", null)
        } catch (t: Throwable) {
        }
        item.isCrashed = true
        item.stack = PortalConfig.buildStack(
            exception,
            JavaCrashTask.isSampleEnabled
        )
        try {
            item.threadDump = PortalConfig.getThreadDump()
        } catch (t: Throwable) {
        }
        try {
            item.memory = PortalConfig.getMemory()
        } catch (t: Throwable) {
        }
        try {
            item.cpu = PortalConfig.getCpu()
        } catch (t: Throwable) {
        }
        try {
            item.battery = PortalConfig.getBattery()
        } catch (t: Throwable) {
        }
        try {
            item.network = PortalConfig.getNetwork()
        } catch (t: Throwable) {
        }
        // Logs and the filtered stack are gathered only when sampling is on; they share one try,
        // so a failure in logs also drops the filtered stack.
        if (JavaCrashTask.isSampleEnabled) {
            try {
                item.logs = PortalConfig.getLogs()
                item.filteredStack =
                    PortalConfig.getFilteredStack(exception, true)
            } catch (t: Throwable) {
            }
        }
        try {
            item.crashTime = PortalConfig.getCrashTime()
        } catch (t: Throwable) {
        }
        try {
            item.event = PortalConfig.getEventBuilder().setPointId(CommonInfo.PointId.Crash).resetEventID(eventId)
        } catch (t: Throwable) {
        }
        item.eventType = PortalEventType.JAVA_CRASH.eventTypeName
        try {
            item.status = PortalConfig.getStatus()
            // Runs only if the extra was built above; if status throws, data is not set either.
            item.extra?.data = PortalConfig.getData()
        } catch (t: Throwable) {
        }
        item.eventId = eventId
        portalInfo.items = arrayListOf()
        portalInfo.items?.add(item)

        return portalInfo
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun optimizeCatch(
        t: Thread,
        e: Throwable
    ) {
        // Falls back to "unknown", which then names the temp directory and files, so two crashes
        // without a time reuse the same paths.
        val curTime = try { CacheTimeFormats.dateTimeFormat.now() } catch (t: Throwable) { "unknown" }
        val reportKey = PortalConfig.buildReportKey(curTime)
        val reporter = CrashEventReporter(curTime, ReportCrashType.JAVA_CRASH, reportKey)
        // The captured event is sent before any data collection so the crash is counted even if
        // the steps below fail.
        reporter.reportCrashCaptured()
        PortalConfig.saveReportKey(reportKey)
        // Stays null if building the report fails; the later steps still run and serialize the
        // null value.
        var javaCrashData: PortalInfo?  = null
        try {
            javaCrashData = createPortalInfo(e, reportKey)
            reporter.reportCrashInfoGenerated(true)
        } catch (e: Throwable) {
            reporter.reportCrashInfoGenerated(false, "Exception: ${e.message}")
        }


        try {
            // Only the first item's first exception is checked; a null or empty chain counts as
            // not OOM. get(0) throws on an empty list, which the catch below absorbs.
            val isOom = javaCrashData?.items?.get(0)?.exceptions?.get(0)?.type?.contains("OutOfMemoryError") == true
            val api =  try{SpearServices.getService(CustomModuleApi::class.java)}catch(e:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi } catch (t: Throwable) {null}
                        }
            api?.reportDataRate(isJavaCrash = true, javaCrashRate = sampleRate, isJavaCrashOom = isOom)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        var listFile: File? = null
        try {
            val crashJsonStr = GsonUtils.toJson(javaCrashData)
            // Guards against serialization yielding nothing, so no empty crash file is created or
            // converted.
            if (TextUtils.isEmpty(crashJsonStr)) {
                reporter.reportCrashInfoFileSaved(false, "empty json.")
                return
            }
            // The lock is released in finally, which still runs on the early returns below; with
            // no API nothing is locked or unlocked.
            api?.fileLock()?.lock()
            val cacheDir = api?.cacheDir()
            val crashDataDir = cacheDir?.key
            // without a crash data directory there is nowhere to convert into
            if (cacheDir == null || crashDataDir == null) {
                return
            }
            // The timestamp is appended to the temp key with no separator, so the key's own form
            // decides whether this is a subdirectory or a sibling path; mkdir creates only the
            // last level.
            val tempPath = this.javaCrashTemp.key + curTime
            val tempPathFile = File(tempPath)
            if (!tempPathFile.exists()) {
                tempPathFile.mkdir()
            }
            // Example: curTime "T" gives the file "T.json" inside the temp directory keyed by the
            // same time.
            val individualLogFile = File("$tempPathFile/$curTime.json")
            recreateFile(individualLogFile)
            appendSafely(individualLogFile) {
                it.append(crashJsonStr)
                it.flush()
            }
            PortalExtraInfo.dumpExtraInfo(tempPath, isSampleEnabled = JavaCrashTask.isSampleEnabled)
            if(AppContextHolder.defaultEnabled) LLog.v(JavaCrashConverter.logTag, "capture java_crash, dump done, will convert")
            listFile = JavaCrashConverter.convertCrashData(javaCrashData, tempPath, crashDataDir ,curTime)
            if (listFile == null) {
                reporter.reportCrashInfoFileSaved(false, "Convert error")
            } else {
                reporter.reportCrashInfoFileSaved()
            }
        } catch (e: Throwable) {
            reporter.reportCrashInfoFileSaved(false,"Exception: ${e.message}")
        } finally {
            api?.fileLock()?.unlock()
        }

        try {
            // Sent synchronously on the crashing thread, before the previous handler lets the
            // process die; a failure is only logged so the handler chain still runs.
            if (JavaCrashConfig.isMemoryInfoEnabled && listFile != null) {
                api?.reportSync(listFile,reportKey)
            }
        }catch (e: Throwable){
            LLog.w("JAVA_CRASH_ExceptionHandler", "report anr data error")
        }
    }


    /**  will be replacyed by optimizeCatch */
    @Deprecated("will be replacyed by optimizeCatch")
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun originCatch(
        t: Thread,
        e: Throwable
    ) {
        @Suppress("DEPRECATION")
        val curTime = try { CacheTimeFormats.dateTimeFormat.now() } catch (t: Throwable) { "unknown" }
        val reportKey = PortalConfig.buildReportKey(curTime)
        val evReporter = CrashEventReporter(curTime, ReportCrashType.JAVA_CRASH, reportKey)
        evReporter.reportCrashCaptured()
        PortalConfig.saveReportKey(reportKey)
        var javaCrashData: PortalInfo?  = null
        try {
            javaCrashData = createPortalInfo(e, reportKey)
            evReporter.reportCrashInfoGenerated(true)
        } catch (e: Throwable) {
            evReporter.reportCrashInfoGenerated(false, "Exception: ${e.message}")
        }
            
            
        try {
            val isOom = javaCrashData?.items?.get(0)?.exceptions?.get(0)?.type?.contains("OutOfMemoryError") == true
            val api =  try{SpearServices.getService(CustomModuleApi::class.java)}catch(t:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi } catch (t: Throwable) {null}
                        }
            api?.reportDataRate(isJavaCrash = true, javaCrashRate = sampleRate, isJavaCrashOom = isOom)
        } catch (t: Throwable) {
            t.printStackTrace()
        }


        try {
            val json = GsonUtils.toJson(javaCrashData)
            if (TextUtils.isEmpty(json)) {
                evReporter.reportCrashInfoFileSaved(false, "empty json.")
                return
            }
            api?.fileLock()?.lock()
            val crashDataDir = api?.cacheDir()?.key
            val tempPath = this.javaCrashTemp.key + curTime
            val tempPathFile = File(tempPath)
            if (!tempPathFile.exists()) {
                tempPathFile.mkdir()
            }
            // Here the extra info is dumped before the JSON is written, so both end up in the
            // directory zipped below when sampling is on.
            PortalExtraInfo.dumpExtraInfo(tempPath, isSampleEnabled = JavaCrashTask.isSampleEnabled)
            val individualLogFile = File("$tempPathFile/$curTime.json")
            recreateFile(individualLogFile)
            appendSafely(individualLogFile) {
                it.append(GsonUtils.toJson(javaCrashData))
                it.flush()
            }
            if (JavaCrashTask.isSampleEnabled) {
                val tmpZipFile = File("$tempPathFile/$curTime.zip")
                val outputPath = tmpZipFile.absolutePath
                if (ZipUtils.zipFiles(tempPath, outputPath)) {
                    val encodeString = FileUtils.encodeFile(tmpZipFile)
                    // The encoded zip is stored on the first item after the temp JSON was written,
                    // so only the final file below contains zipPath.
                    javaCrashData?.items?.get(0)?.zipPath = encodeString
                }
            }
            // The final name joins time and report key, e.g. "T_K_M.json"; if no cache directory
            // exists the path starts with the text "null".
            val logFile = File("$crashDataDir/${curTime}_${reportKey}_M.json")
            // On a write failure the handler reports failure, yet the success log and the success
            // event below still run afterwards.
            appendSafelyWithHandler(logFile, {
                it.append(GsonUtils.toJson(javaCrashData))
                it.flush()
            }) {
                LLog.w("JAVA_CRASH_ExceptionHandler", "write file error. exception: ${it.message}")
                evReporter.reportCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
            }
            LLog.v("JAVA_CRASH_ExceptionHandler", "write ${logFile.absolutePath} success!")
            if (!AppContextHolder.defaultEnabled) {
                // Temp data is removed only when defaultEnabled is false; otherwise the directory
                // is kept and left to the lastTen clean strategy.
                this.javaCrashTemp.directory.deleteRecursively()
            }
            evReporter.reportCrashInfoFileSaved()
        } catch (e: Throwable) {
            evReporter.reportCrashInfoFileSaved(false,"Exception: ${e.message}")
        } finally {
            api?.fileLock()?.unlock()
        }


    }

    override fun uncaughtException(
        t: Thread,
        e: Throwable
    ) {
        // OOM handling and the launch report run before the crash data is written; failures in the
        // launch lookup are ignored.
        try {
            OomReporter.handleUncaught(t, e)
            try {
                val api = try{SpearServices.getService(LaunchModuleApi::class.java)}catch(t:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                        ?: throw RuntimeException("get ${LaunchModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi } catch (t: Throwable) {null}
                        }
                // The argument 2 is passed to reportNow unchanged.
                api?.reportNow(2)
            } catch (t: Throwable) {
            }
            // The upload flag selects the conversion path; otherwise the older path writes the
            // JSON file directly.
            if(JavaCrashConfig.isUploadEnabled) {
                optimizeCatch(t, e)
            }else{
                originCatch(t, e)
            }

            // The previous default handler runs only after the crash data is written, so the write
            // finishes before the process is terminated; any throw above skips it and is only
            // logged by the outer catch.
            if (originalHandler != null) {
                originalHandler.uncaughtException(t, e)
            } else{
                LLog.e(
                    "JAVA_CRASH_ExceptionHandler",
                    "Exception in thread %s",
                    t.name
                )
                LLog.te("JAVA_CRASH_ExceptionHandler", e, null)
            }
        } catch (t: Throwable) {
            LLog.te("JAVA_CRASH_ExceptionHandler", t, "uncaughtException process error ")
        }
    }

    /**
     * Replaces the process-wide default handler; calling it twice would not chain, since
     * originalHandler was fixed at construction.
     */
    fun install(){
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
