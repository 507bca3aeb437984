/*
 * Collects, stores and uploads crash reports for the crash monitor. reportCrash turns a CrashInfo
 * into report data. It may upload that data at once and block for a short time waiting for the
 * result, then hand the exception to the previous default handler when the app must die. Each
 * crash gets its own directory in the "crash_anr" cache, named by createReportFile.
 * sendPendingReports later walks those directories newest first and rebuilds the data from
 * stacktrace.txt and registered extra files. Before sending, reportData drops stacks that match
 * remotely configured filters and packs OOM dumps or extra files into extra.zip.
 */
package com.dalveren.apm.crash.monitor.builder

import reporting.CrashInfo
import crashreport.ReportBuilder
import android.content.Context
import android.os.Debug
import android.os.StrictMode
import moduleconfig.BaseModuleConfig
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.task.sendPayload
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.constant.ReportResult
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.crash.monitor.data.CrashReportDataFactory
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.CleanType
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.filecache.service.extension.traverseCache
import com.dalveren.apm.memorydump.MemoryDumpHelper
import reportpayload.ReportPayload
import extrafile.ExtraFileRegistry
import com.dalveren.apm.base.extension.LazyFactory
import crashfile.CrashFileReader
import crashtask.InteractionManager
import crashtask.IoExecutor
import java.io.File
import java.io.FileFilter
import java.io.FilenameFilter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import reportcallback.ReportCallback
import com.dalveren.luban.threads.CoroutineDispatchers
import cacheutil.CacheFileUtil
import processstate.ProcessStateHelper
import apmconfig.ApmConfig
import launchinfo.AppLaunchInfo

/**
 * Holds the previous default handler so that crashes can be forwarded after reporting, or
 * forwarded directly when the monitor is disabled.
 */
internal class ReportExecutor(private val context: Context,
                              configuration: CoreConfiguration,
                              private val dataFactory: CrashReportDataFactory,
                              private val defaultHandler: Thread.UncaughtExceptionHandler?,
                              private val interactionManager: InteractionManager
) {
    /**
     * Checked by reportCrash; while false, reportCrash logs a warning and returns without building
     * or sending anything.
     */
    var isEnabled = false
    /**
     * Created on first use with a count-based clean strategy (limit 5, triggered on fetch,
     * cleaning directories), and its directory is created if it does not exist yet. Every report
     * directory lives here.
     */
    private val dirCache by LazyFactory.create {
        ApmCache.createCache("crash_anr", true, CleanStrategyBuilder.buildByCount(
            TriggerType.FETCH, 5, cleanType = CleanType.DIRECTORY)).also {
            it.directory.ensureDirectory()
        }
    }
    /**
     * Conflated, so it keeps only the latest result; a success, failure or timeout sent here
     * replaces any value that was not yet received.
     */
    private val reportChannel = Channel<ReportResult>(Channel.CONFLATED)
    /**
     * Substrings read from the remote "crash" module config; an absent config gives an empty list,
     * so no stack is filtered.
     */
    @delegate:Transient
    private val crashStackFilter by LazyFactory.create {
        val crashConfig = ApmConfig.remoteConfig().moduleConfigs()["crash"] as BaseModuleConfig?
        crashConfig?.filterStacks ?: mutableListOf()
    }
    private val reportBuilder = ReportBuilder()

    /**
     * If either the thread or the default handler is null, pending interactions are cancelled and
     * a NullPointerException escapes to the caller of reportCrash.
     */
    private fun passToDefaultHandler(thread: Thread?, ex: Throwable?) {
        if (thread == null || defaultHandler == null) {
            interactionManager.cancel()
            throw NullPointerException()
        }
        ApmLog.instance.debug(TAG, "Handing Exception on to default ExceptionHandler")
        defaultHandler.uncaughtException(thread, ex)
    }

    /**
     * 上报崩溃数据
     */
    fun reportCrash(crashInfo: CrashInfo) {
        // A disabled monitor neither records nor forwards the crash here; forwardDisabledException
        // covers that case.
        if (!isEnabled) {
            ApmLog.instance.warn(TAG, "Crash monitor is disabled. Report not sent.")
            return
        }

        val data = dataFactory.create(crashInfo)

        // 等待interaction交互完成
        if (crashInfo.killApplication) {
            // Only crashes that will kill the app block here until interactions on the crashing
            // thread finish, before anything is sent.
            interactionManager.awaitInteractions(crashInfo.thread)
        }
        val crashDir = crashInfo.file

        // 实时上报崩溃数据
        if (crashDir != null && !crashInfo.realtimeDisabled && !ProcessStateHelper.instance.isBlocked()) {
            ApmLog.instance.debug(TAG, "try to report crash data in real-time")
            // Real-time sending blocks this thread until the upload callback fires or about one
            // second passes.
            reportData(crashDir, data, true)
        }

        // The crashing thread may now write to disk, for example while the default handler runs.
        StrictMode.setThreadPolicy(StrictMode.allowThreadDiskWrites())
        ApmLog.instance.debug(TAG, "Wait for Interactions + worker ended. Kill Application ? ${crashInfo.killApplication}")
        // With a debugger attached, the exception is not passed on, so the default handler does
        // not run and the process is not killed from here.
        if (crashInfo.killApplication) {
            if (Debug.isDebuggerConnected()) {
                ApmLog.instance.warn(TAG, "Warning: crash monitor may behave differently with a debugger attached")
            } else passToDefaultHandler(crashInfo.thread, crashInfo.throwable ?: RuntimeException())
        }
    }

    /**
     * 判断是否存在类型为[type]的挂起报告
     */
    fun hasPendingReport(type: String?): Boolean {
        // only the known crash types are looked up
        val t = when (type) {
            "JAVA", "ANR", "NATIVE" -> type?.lowercase()
            else -> null
        }
        // For example, type "ANR" with launch time 12345 matches a directory named like
        // "anr_12345_...", or any directory whose name contains "12345" and was modified in the
        // last 60 seconds.
        if (t != null) {
            dirCache.directory.let { dir ->
                if (!dir.exists() || !dir.isDirectory) return false
                val currentTime = System.currentTimeMillis()
                val launchInfo = AppLaunchInfo
                val launchTimeStr = launchInfo.getLaunchTime().toString()
                val noneLaunchTimeStr = "${t}_${launchInfo.getLaunchTime()}"
                // Kotlin binds && tighter than ||, so the 60-second age limit applies only to the
                // contains check and not to the prefix match.
                val files = dir.listFiles {
                    if (it.isDirectory) it.name.contains(launchTimeStr) && currentTime - it.lastModified() < 60 * 1000L
                            || it.name.startsWith(noneLaunchTimeStr) else false
                }
                if (files != null && files.size > 0) {
                    ApmLog.instance.debug(TAG, "${files[0].name} exist.")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds a name such as "java_12345_67890_M" from the type, launch time and server time. An
     * unknown or null type drops the prefix, giving "12345_67890_M"; that name splits into only
     * three parts, so reportData skips it.
     */
    fun createReportFile(type: String?): File? {
        val fileName = StringBuilder().apply {
            type?.let {
                // only the known crash types get a prefix
                if (it == "JAVA" || it == "ANR" || it == "NATIVE") {
                    this.append(it.lowercase())
                    this.append("_")
                }
            }
            this.append(AppLaunchInfo.getLaunchTime())
            this.append("_")
            this.append(TimeUtil.getServerTime())
            this.append("_M")
        }.toString()

        val file = CacheFileUtil.resolve(dirCache, fileName)
        if (!file.exists()) {
            // mkdirs runs synchronously, so the exists check below sees the created directory.
            file.mkdirs()
        }

        // Returns null when the directory could not be created, so callers must handle a missing
        // report location.
        return if (file.exists()) {
            ApmLog.instance.debug(TAG, "${file.name} created successfully.")
            file
        } else {
            ApmLog.instance.debug(TAG, "${file.name} created failed.")
            null
        }
    }

    /**
     * With no default handler, the exception is only logged and this method returns normally.
     */
    fun forwardDisabledException(thread: Thread?, ex: Throwable) {
        if (defaultHandler != null) {
            ApmLog.instance.info(TAG, "Crash monitor is disabled for ${context.packageName} - forwarding uncaught Exception on to default ExceptionHandler")
            defaultHandler.uncaughtException(thread, ex)
        } else {
            ApmLog.instance.fatal(
                TAG, "Crash monitor is disabled caught a ${ex.javaClass.simpleName} " +
                        "for ${context.packageName} - no default ExceptionHandler")
        }
    }

    /**
     * A stack that is absent is treated as an empty string and matched against each filter
     * substring.
     */
    private fun isFilteredStack(data: CrashReportData): Boolean {
        val stack = data.find(ReportField.JAVA_STACK_TRACE) ?: ""
        crashStackFilter.forEach {
            if (stack.contains(it)) {
                return true
            }
        }
        return false
    }

    /**
     * 触发本地缓存目录的回捞上报
     */
    fun launchReport() {
        // Any throwable while building or sending the payload is logged and swallowed, so callers
        // are never interrupted.
        try {
            val payload = ReportPayload()
            payload.type = "NONE"
            payload.uuid = UUID.randomUUID().toString()
            payload.timestamp = TimeUtil.getServerTime()
            sendPayload(payload)
        } catch (e: Throwable) {
            ApmLog.instance.error(TAG, "[launchReport] error", e)
        }
    }

    /**
     * 上报崩溃数据
     */
    private fun reportData(file: File, reportData: CrashReportData? = null, isRealtime: Boolean = false) {
        // Expects names in the createReportFile form: "java_12345_67890_M" yields a reason of
        // java, a launch time of 12345 and a crash time of 67890.
        val crashInfo = file.name.split("_")
        if (crashInfo.size < 4) return
        val reason = crashInfo[0]
        val launchTime = crashInfo[1]
        val crashTime = crashInfo[2]
        try {
            var data = reportData
            // Pending reports arrive without data, so it is rebuilt from files. A directory
            // without stacktrace.txt cannot be reported and is deleted.
            if (data == null) {
                data = CrashReportData()
                val stackFile = File(file, "stacktrace.txt")
                if (!stackFile.exists()) {
                    file.deleteRecursively()
                    return
                }
                data.add(CrashFileReader().read(stackFile))

                ExtraFileRegistry.instance.getFileNames().forEach {
                    val extraFile = File(file, it)
                    if (extraFile.exists()) {
                        data.add(CrashFileReader().read(extraFile))
                    }
                }
            }
            // A filtered crash has its directory deleted, so it is not retried on a later launch.
            if (isFilteredStack(data)) {
                file.deleteRecursively()
                ApmLog.instance.info(TAG, "The current stack contains filter stack info, will not report")
                return
            }

            // The launch and crash times come from the directory name, not from the live data, so
            // real-time and pending reports carry the same values.
            data.put(ReportField.PROCESS_LAUNCH_TIME, launchTime)
            data.put(ReportField.USER_CRASH_DATE, crashTime)
            data.put(ReportField.FILE_PATH, file.absolutePath)
            attachExtraFiles(file, data)

            val payload = reportBuilder.build(data)
            // The callback must be attached before sending, so that a fast response still reaches
            // reportChannel.
            if (isRealtime) setCallback(payload)
            sendPayload(payload)
            if (isRealtime) waitForRealtimeReport()
        } catch (ignore: Throwable) {
            ApmLog.instance.error(TAG, "[reportData] error", ignore)
            try {
                val result = file.deleteRecursively()
                ApmLog.instance.debug(TAG, "[reportData] delete file $result")
            } catch (t: Throwable) {
                ApmLog.instance.error(TAG, "[reportData] delete file error", t)
            }
        }
    }

    /**
     * 发送缓存中的崩溃数据
     */
    suspend fun sendPendingReports() {
        // Suspends between reports, so it must run in a coroutine.
        dirCache.directory.let { dir ->
            if (!dir.exists() || !dir.isDirectory) return
            // Sorted by lastModified in descending order, so the newest crash is sent first.
            dir.listFiles(ReportDirFilter)?.sortedWith { o1, o2 ->
                o2.lastModified().compareTo(o1.lastModified())
            }?.forEach {
                reportData(it)
                // Waits two seconds between uploads to spread them out.
                delay(2000)
            }
        }
    }

    private fun setCallback(payload: ReportPayload) {
        // Clears any stale result from an earlier report, so waitForRealtimeReport cannot pick up
        // an old value.
        reportChannel.tryReceive()
        // Sends from a new IO coroutine because the callback is not a suspend function and the
        // channel's send is.
        payload.callback = object : ReportCallback {
            override fun onSuccess() {
                GlobalScope.launch(Dispatchers.IO) {
                    reportChannel.send(ReportResult.REALTIME_REPORT_SUCCESS)
                }
            }

            override fun onFailure() {
                GlobalScope.launch(Dispatchers.IO) {
                    reportChannel.send(ReportResult.REALTIME_REPORT_FAILURE)
                }
            }
        }
    }

    /**
     * 收集oom dump文件信息
     */
    private fun attachExtraFiles(file: File, data: CrashReportData) {
        val path = file.absolutePath
        val extraFile = File(path, "extra.zip")
        // The OOM branch looks for a heap dump; other crashes pack their extra/ subdirectory. In
        // both branches an existing extra.zip is left as is.
        if (data.has(ReportField.IS_OOM)) {
            if (!extraFile.exists()) {
                // For example, PID 4321 gives the key "LowMemory_4321", and the first cached dump
                // whose name starts with that key is used.
                val key = "LowMemory_${data.get(ReportField.PID)}"
                val dumpFile = MemoryDumpHelper.dirCache.directory.traverseCache().firstOrNull {
                    it.name.startsWith(key)
                }
                val target = when {
                    dumpFile == null -> {
                        null
                    }
                    dumpFile.name.endsWith(".zip") -> {
                        dumpFile
                    }
                    dumpFile.name.endsWith(".hprof") -> {
                        // A .hprof dump is zipped next to itself under the .zip name, and the
                        // source is deleted when zipping succeeds. If zipping fails, nothing is
                        // attached.
                        val zipFile = File(dumpFile.absolutePath.replace(".hprof", ".zip"))
                        if (ZipUtil.zipFileList(listOf(dumpFile), zipFile.absolutePath, false, deleteSource = true)) {
                            zipFile
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
                // The chosen zip is moved into the report directory as extra.zip, and that path is
                // recorded in the report.
                if (target != null) {
                    target.renameTo(extraFile)
                    data.put(ReportField.EXTRA_FILE, extraFile.absolutePath)
                }
            }
        } else {
            // Only files whose names appear in the registry's allowed list are zipped; EXTRA_FILE
            // is set only when zipping succeeds.
            val oom = File(file, "extra/")
            if (oom.isDirectory && !extraFile.exists()) {
                oom.listFiles(ExtraFileNameFilter)?.asList()?.let {
                    if (ZipUtil.zipFileList(it, extraFile.absolutePath)) {
                        data.put(ReportField.EXTRA_FILE, extraFile.absolutePath)
                    }
                }
            }
        }
    }

    /**
     * 等待[reportChannel]中的消息
     */
    private fun waitForRealtimeReport() {
        // Whichever of the two messages arrives first ends the wait: the report callback's success
        // or failure, or the timeout sent after 1000 ms. The channel is conflated so late senders
        // never suspend, and any stale message is cleared before the next callback is attached.
        val disposable = reportChannel
        val reportDispatcher = CoroutineDispatchers.reportDispatcher
        // The timeout coroutine is cancelled once a real result is received first.
        val timeoutJob = GlobalScope.launch(reportDispatcher) {
            delay(1000)
            disposable.send(ReportResult.REALTIME_REPORT_TIMEOUT)
        }
        try {
            // Blocks the calling thread, which is the crashing thread during reportCrash. Errors
            // while waiting are logged and not rethrown.
            runBlocking(reportDispatcher) {
                val result = disposable.receive()
                timeoutJob.cancel()
                ApmLog.instance.debug(TAG, "real-time crash data reporting ${result.value}")
            }
        } catch (ignore: Exception) {
            ApmLog.instance.error(TAG, "wait report error.", ignore)
        }
    }

    /**
     * Accepts only directories ending in "_M", matching the names that createReportFile produces.
     */
    private object ReportDirFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return pathname.isDirectory && pathname.name.endsWith("_M")
        }
    }

    /**
     * Limits what is zipped from extra/ to names the registry allows.
     */
    private object ExtraFileNameFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            return name in ExtraFileRegistry.instance.getAllowedNames()
        }
    }

    companion object {
        private const val TAG = "ReportExecutor"
    }
}
