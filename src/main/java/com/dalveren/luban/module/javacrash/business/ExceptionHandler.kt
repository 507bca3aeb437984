/*
 * Catches uncaught Java exceptions, saves each one as a crash report on disk, and then passes the
 * exception to the default handler that was set when the instance was built. uncaughtException
 * first runs the OOM and launch hooks. It then picks optimizeCatch when uploading is enabled and
 * originCatch otherwise. Both paths build the report with createPortalInfo, record each stage on a
 * CrashEventReporter, send a data-rate report and write JSON into a per-crash folder under the
 * lazily created java_crash_temp directory. Writes to the crash data directory happen while
 * holding the module API's file lock, which the finally blocks release. Nothing runs until install
 * is called.
 */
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
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import java.io.File

/**
 * The three constructor defaults are evaluated at construction. So originalHandler is the default
 * handler in place at that moment, and api is resolved only once. If the lookup throws,
 * construction fails. sampleRate is only passed on in the data-rate report.
 */
class ExceptionHandler(
    private val sampleRate: Int = 0,
    private val originalHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
    private val api: JavaCrashModuleApi? = findJavaCrashModuleApi()
) : Thread.UncaughtExceptionHandler {
    companion object {
        /**
         * Tries the SpearRegistry2 service first and turns any error into null. If that gives
         * null, it uses the SpearRegistry factory map. With AppContextHolder.defaultEnabled set, a
         * missing or mistyped factory result throws, so a lookup before registration fails loudly.
         * Otherwise factory errors are swallowed and null is returned.
         */
        private fun findJavaCrashModuleApi(): JavaCrashModuleApi? {
            val api = try { SpearRegistry2.getService(JavaCrashModuleApi::class.java) } catch (t: Throwable) {null}
                ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi
                ?: throw RuntimeException("get ${JavaCrashModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                else {
                    try { SpearRegistry.getFactoryMap()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi } catch (t: Throwable) {null}

                }

            return api as? JavaCrashModuleApi
        }
    }

    /**
     * Built on first use of javaCrashTemp, so the directory is only created once a crash is being
     * written. The clean strategy is handed to FileCacheService together with the directory name.
     */
    private val javaCrashTempLazy: Lazy<CacheDirectory> = lazySync {
        FileCacheService.getCacheDir(
            "java_crash_temp",
            true,
            cleanStrategy = CleanStrategies.lastTenForDirStrategy
        ).also { it.directory.makeDirsSafely() }
    }

    val javaCrashTemp: CacheDirectory
     get() = javaCrashTempLazy.value


    /**
     * Builds a Java crash report and marks its first event as an unhandled exception tied to
     * eventId. A failure while building commonInfo is ignored, so eventUuid is still set. A
     * failure inside PortalConfig.createPortalInfo reaches the caller, which records it as a
     * generation failure.
     */
    private fun createPortalInfo(exception: Throwable, eventId: String): PortalInfo {
        val portalInfo = PortalConfig.createPortalInfo(
            exception,
            PortalEventType.JAVA_CRASH,
            null,
            null,
            JavaCrashTask.isSampleEnabled()
        )
        portalInfo.events?.get(0)?.apply {
            severityReason = PortalConfig.createSeverityReason("unhandledException", null)
            unhandled = true
            try {
                commonInfo = PortalConfig.createCommonInfo().setPointId(CommonInfo.PointId.Crash).resetEventID(eventId)
            } catch (t: Throwable) {
            }
            eventUuid = eventId
        }

        return portalInfo
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun optimizeCatch(
        t: Thread,
        e: Throwable
    ) {
        // If the time format fails, the text "unknown" is used instead, and it names the temp
        // folder and files. With that value the JSON goes to java_crash_temp/unknown/unknown.json.
        val curTime = try { CacheTimeFormats.dateTimeFormat.now() } catch (t: Throwable) { "unknown" }
        val reportKey = PortalConfig.generateEventId(curTime)
        val reporter = CrashEventReporter(curTime, ReportCrashType.JAVA_CRASH, reportKey)
        reporter.onCrashCaptured()
        PortalConfig.reportProcessState(reportKey)
        // Stays null when building fails. The later steps still run with null, and the OOM check
        // then gives false.
        var javaCrashData: PortalInfo?  = null
        try {
            javaCrashData = createPortalInfo(e, reportKey)
            reporter.onCrashInfoGenerated(true)
        } catch (e: Throwable) {
            reporter.onCrashInfoGenerated(false, "Exception: ${e.message}")
        }


        try {
            // OOM is judged only from the class name of the first exception of the first event. A
            // report whose errorClass is java.lang.OutOfMemoryError counts, while a missing
            // report, event or exception counts as not OOM.
            val isOom = javaCrashData?.events?.get(0)?.exceptions?.get(0)?.errorClass?.contains("OutOfMemoryError") == true
            // Resolved with the same fallback rules as findJavaCrashModuleApi. This local api
            // exists only inside this block, so the later lock and cache calls use the
            // JavaCrashModuleApi field.
            val api =  try{SpearRegistry2.getService(CustomModuleApi::class.java)}catch(e:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi } catch (t: Throwable) {null}
                        }
            api?.reportDataRate(isJavaCrash = true, javaCrashSampleRate = sampleRate, isOOM = isOom)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        var listFile: File? = null
        var locked = false
        try {
            val crashJsonStr = GsonHelper2.toJson(javaCrashData)
            // An empty serialization ends the handling before the lock is taken. Nothing is
            // written, listFile stays null, and the synchronous upload is skipped.
            if (TextUtils.isEmpty(crashJsonStr)) {
                reporter.onCrashInfoFileSaved(false, "empty json.")
                return
            }
            api?.fileLock()?.lock()
            // Set only after lock returns, so the finally block unlocks only a lock that was
            // actually taken. The early return below still passes through that unlock.
            locked = true
            val cacheDir = api?.cacheDir()
            val crashDataDir = cacheDir?.directory?.path
            // without a crash data directory there is nowhere to convert into
            if (cacheDir == null || crashDataDir == null) {
                return
            }
            // Each crash gets its own folder under the temp cache, named by curTime. The JSON and
            // extra info go there, and that folder path is what the converter is given.
            val tempPath = this.javaCrashTemp.directory.path + File.separator + curTime
            val tempPathFile = File(tempPath)
            if (!tempPathFile.exists()) {
                tempPathFile.mkdir()
            }
            val individualLogFile = File("$tempPathFile/$curTime.json")
            individualLogFile.recreateFile()
            individualLogFile.appendSafely {
                append(crashJsonStr)
                flush()
            }
            PortalExtraInfo.dumpExtraInfo(tempPath, isSample = JavaCrashTask.isSampleEnabled())
            if(AppContextHolder.defaultEnabled) LLog.v(JavaCrashConverter.logTag, "capture java_crash, dump done, will convert")
            // The converter receives the report, the temp folder and the crash data directory. A
            // null result counts as a failed save and also skips the synchronous upload below.
            listFile = JavaCrashConverter.convertCrashData(javaCrashData, tempPath, crashDataDir ,curTime)
            if (listFile == null) {
                reporter.onCrashInfoFileSaved(false, "Convert error")
            } else {
                reporter.onCrashInfoFileSaved()
            }
        } catch (e: Throwable) {
            reporter.onCrashInfoFileSaved(false,"Exception: ${e.message}")
        } finally {
            if (locked) api?.fileLock()?.unlock()
        }

        try {
            // The synchronous upload needs both the memory-info switch and a converted file. Its
            // errors are only logged, so the previous handler still runs afterwards.
            if (JavaCrashConfig.isMemoryInfoEnabled() && listFile != null) {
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
        // This path runs when uploading is disabled. Its opening steps, from the timestamp through
        // the data-rate report, match optimizeCatch. After that it does not call the converter and
        // instead writes the final report itself into the crash data directory.
        @Suppress("DEPRECATION")
        val curTime = try { CacheTimeFormats.dateTimeFormat.now() } catch (t: Throwable) { "unknown" }
        val reportKey = PortalConfig.generateEventId(curTime)
        val evReporter = CrashEventReporter(curTime, ReportCrashType.JAVA_CRASH, reportKey)
        evReporter.onCrashCaptured()
        PortalConfig.reportProcessState(reportKey)
        var javaCrashData: PortalInfo?  = null
        try {
            javaCrashData = createPortalInfo(e, reportKey)
            evReporter.onCrashInfoGenerated(true)
        } catch (e: Throwable) {
            evReporter.onCrashInfoGenerated(false, "Exception: ${e.message}")
        }
            
            
        try {
            val isOom = javaCrashData?.events?.get(0)?.exceptions?.get(0)?.errorClass?.contains("OutOfMemoryError") == true
            // Same lookup as in optimizeCatch. The local api is scoped to this block, so the lock
            // below uses the field.
            val api =  try{SpearRegistry2.getService(CustomModuleApi::class.java)}catch(t:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi } catch (t: Throwable) {null}
                        }
            api?.reportDataRate(isJavaCrash = true, javaCrashSampleRate = sampleRate, isOOM = isOom)
        } catch (t: Throwable) {
            t.printStackTrace()
        }


        var locked = false
        try {
            val json = GsonHelper2.toJson(javaCrashData)
            if (TextUtils.isEmpty(json)) {
                evReporter.onCrashInfoFileSaved(false, "empty json.")
                return
            }
            api?.fileLock()?.lock()
            locked = true
            val crashDataDir = api?.cacheDir()?.directory?.path
            val tempPath = this.javaCrashTemp.directory.path + File.separator + curTime
            val tempPathFile = File(tempPath)
            if (!tempPathFile.exists()) {
                tempPathFile.mkdir()
            }
            // Extra info is dumped before the JSON here, so both are in the folder by the time it
            // is zipped.
            PortalExtraInfo.dumpExtraInfo(tempPath, isSample = JavaCrashTask.isSampleEnabled())
            val individualLogFile = File("$tempPathFile/$curTime.json")
            individualLogFile.recreateFile()
            individualLogFile.appendSafely {
                append(GsonHelper2.toJson(javaCrashData))
                flush()
            }
            // With sampling on, the whole temp folder is zipped and the zip's Base64 text is
            // stored on the first event. The report is serialized again afterwards, so the final
            // file carries that attachment while the temp JSON does not.
            if (JavaCrashTask.isSampleEnabled()) {
                val tmpZipFile = File("$tempPathFile/$curTime.zip")
                val outputPath = tmpZipFile.absolutePath
                if (ZipUtils.zipFiles(tempPath, outputPath)) {
                    val encodeString = FileUtils.fileToBase64(tmpZipFile)
                    javaCrashData?.events?.get(0)?.logCatFileInBase64 = encodeString
                }
            }
            // The final file name joins curTime and reportKey. With curTime "unknown" and a key K,
            // it becomes unknown_K_M.json in the crash data directory.
            val logFile = File("$crashDataDir/${curTime}_${reportKey}_M.json")
            logFile.appendSafelyWithHandler({
                it.append(GsonHelper2.toJson(javaCrashData))
                it.flush()
            }) {
                LLog.w("JAVA_CRASH_ExceptionHandler", "write file error. exception: ${it.message}")
                evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
            }
            LLog.v("JAVA_CRASH_ExceptionHandler", "write ${logFile.absolutePath} success!")
            // The temp folders are deleted only when AppContextHolder.defaultEnabled is false.
            if (!AppContextHolder.defaultEnabled) {
                this.javaCrashTemp.directory.deleteRecursively()
            }
            evReporter.onCrashInfoFileSaved()
        } catch (e: Throwable) {
            evReporter.onCrashInfoFileSaved(false,"Exception: ${e.message}")
        } finally {
            if (locked) api?.fileLock()?.unlock()
        }


    }

    /**
     * Runs on the crashing thread. Each stage is guarded: the launch report swallows its own
     * errors and the outer catch logs anything else. So the handoff to the previous handler is
     * always reached.
     */
    override fun uncaughtException(
        t: Thread,
        e: Throwable
    ) {
        try {
            // The OOM reporter gets the crash first, before any report files are built.
            OomReporter.reportCrash(t, e)
            try {
                val api = try{SpearRegistry2.getService(LaunchModuleApi::class.java)}catch(t:Throwable){null} ?: if (AppContextHolder.defaultEnabled) SpearRegistry.getFactoryMap()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                        ?: throw RuntimeException("get ${LaunchModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        else {
                            try { SpearRegistry.getFactoryMap()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi } catch (t: Throwable) {null}
                        }
                // A failed lookup is swallowed by the empty catch below, and a null api skips the
                // call. This includes the throw raised when defaultEnabled is set and nothing is
                // registered.
                api?.reportNow(2)
            } catch (t: Throwable) {
            }
            // The upload switch picks the path. optimizeCatch hands the files to the converter,
            // while originCatch writes the final report itself.
            if(JavaCrashConfig.isUploadEnabled()) {
                optimizeCatch(t, e)
            }else{
                originCatch(t, e)
            }
        } catch (t: Throwable) {
            LLog.te("JAVA_CRASH_ExceptionHandler", t, "uncaughtException process error ")
        }

        // The previous default handler runs only after the crash data is written, so the write
        // finishes before the process is terminated; a throw above is logged by the catch and
        // the handler still runs.
        if (originalHandler != null) {
            originalHandler.uncaughtException(t, e)
        } else{
            // With no previous handler, the crash is only logged with the thread name and stack
            // trace, and nothing here ends the process.
            LLog.e(
                "JAVA_CRASH_ExceptionHandler",
                "Exception in thread %s",
                t.name
            )
            LLog.te("JAVA_CRASH_ExceptionHandler", e, null)
        }
    }

    fun install(){
        // Makes this instance the process-wide default handler. It delegates to the handler
        // captured when it was constructed, not the one in place at install time. So installing an
        // instance built earlier skips any handler set in between.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
