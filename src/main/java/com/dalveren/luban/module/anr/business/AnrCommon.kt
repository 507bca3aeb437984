/*
 * Holds shared ANR state and helpers. onAnrDetected records whether the main message queue looks
 * blocked and when detection happened. dumpMainStackTrace captures the main thread's stack when
 * the device blacklist and per-SDK sampling allow it. onAnrDumpTrace hands native stack results to
 * the reporter installed through setAnrTask. tryReportNativeEvent waits one minute on the IO
 * dispatcher, then reads event files whose names differ from the current pid, reports each
 * well-formed line and deletes the files.
 */
package com.dalveren.luban.module.anr.business

import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.Keep
import app.context.AppContextHolder
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.app.getActivityManager
import com.dalveren.luban.common.utils.device.DeviceUtils
import com.dalveren.luban.common.utils.file.FileUtils2
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.anr.data.MainThreadType
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.postDelayed
import com.dalveren.luban.toggle.FeatureFlags
import kotlin.jvm.JvmStatic
import sampling.TaskSampler
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
object AnrCommon {
    /**
     * Delay in milliseconds (60 seconds) before tryReportNativeEvent scans the event folder.
     */
    private const val REPORT_NATIVE_EVENT_DELAY = 60000L
    const val TAG = "ANR_Common"
    /**
     * Null until setAnrTask runs; while null, onAnrDumpTrace returns true without reporting
     * anything.
     */
    private var anrTask: NativeStackReporter? = null

    internal var anrGoogleCall = false

    /**
     * When true, canDumpMainStackTrace returns false before the blacklist or sampling checks run.
     */
    internal var disableAnrDumpMainStackTrace = false

    /**
     * Set by dumpMainStackTrace to the main thread's frames, with the dump call's own frames cut
     * off; left unchanged when dumping is not allowed.
     */
    internal var mainThreadStackTrace: Array<StackTraceElement>? = null

    /**
     * Maps SDK_INT to a sampling percentage; any SDK level missing from the map uses 100.
     */
    internal var versionSampleList: Map<Int, Int> = HashMap()
    internal var getTimeOfErrorStart = 30000L

    @JvmStatic
    fun canDumpMainStackTrace(): Boolean {
        if (disableAnrDumpMainStackTrace) {
            LLog.w(TAG, "canDumpMainStackTrace, disable dump stacktrace")
            return false
        }
        // 命中黑名单的机型不 dump 堆栈
        fun isHitBlacklist(): Boolean {
            // Entries must equal Build.MODEL or Build.BRAND exactly; partial matches do not count.
            val blacklist = anrDumpJavaStacktraceBlackList.toList()
            return blacklist.contains(Build.MODEL) || blacklist.contains(Build.BRAND)
        }

        fun getSampleRate(): Int {
            // Example: with {29: 10}, an SDK 29 device passes 10 to TaskSampler.sampleByPercent,
            // while an SDK 30 device passes 100.
            return versionSampleList[Build.VERSION.SDK_INT] ?: 100
        }

        if (isHitBlacklist()) {
            LLog.w(TAG, "canDumpMainStackTrace, hit blacklist, return false")
            return false
        }
        val sampleRate = getSampleRate()
        val result = TaskSampler.sampleByPercent(sampleRate)
        LLog.i(
            TAG,
            "canDumpMainStackTrace, ${Build.VERSION.SDK_INT} sample rate is $sampleRate, this time return $result"
        )
        return result
    }

    @JvmStatic
    fun dumpMainStackTrace() {
        LLog.v(TAG, "dumpMainStackTrace!")
        if (!canDumpMainStackTrace()) {
            LLog.w(TAG, "dumpMainStackTrace! disabled, ignore")
            return
        }
        // Thread.getStackTrace returns a new array, so reversing it in place below does not affect
        // the thread.
        mainThreadStackTrace = Looper.getMainLooper().getThread().stackTrace
        // Reversed so iteration runs from the outermost frame inward; the loop stops at the first
        // frame whose method name contains "dumpMainStackTrace", dropping that frame and every
        // frame called from it. When called off the main thread, no such frame exists and all
        // frames are kept.
        mainThreadStackTrace!!.reverse()
        // 过滤自己，当前的 stacktrace 包含了 dump java stacktrace 动作，需要过滤
        val stacks: MutableList<StackTraceElement> = ArrayList()
        @Suppress("LABEL_NAME_CLASH")
        loop@ for (e in mainThreadStackTrace!!) {
            if (!TextUtils.isEmpty(e.methodName) && e.methodName.contains("dumpMainStackTrace")) {
                break@loop
            }
            stacks.add(e)
        }
        // Example: [getStackTrace, dumpMainStackTrace, onAnr, loop] reversed, cut to [loop,
        // onAnr], then reversed back to [onAnr, loop], restoring innermost-first order.
        stacks.reverse()
        mainThreadStackTrace = stacks.toTypedArray()
    }

    /**
     * Result of the last onAnrDetected call; NOT_FOUND before the first call and whenever
     * PortalConfig returns null.
     */
    internal var isMainThreadBlocked = MainThreadType.NOT_FOUND

    /**
     * Uptime in milliseconds of the last onAnrDetected call; -1 means none has happened yet.
     */
    internal var lastAnrTimeStamp = -1L
    /**
     * Checked by canDumpMainStackTrace; because the list is mutable, entries can change at
     * runtime.
     */
    internal val anrDumpJavaStacktraceBlackList: MutableList<String> = mutableListOf(
        "vivo 1904",
        "OPPO OP4F2F",
        "realme RE54B4L1",
    )

    internal var isAttributeSampled = true

    @JvmStatic
    fun onAnrDetected(): Boolean {
        isMainThreadBlocked =
            when (PortalConfig.checkMessageQueueBlocked()) {
                null -> MainThreadType.NOT_FOUND
                true -> MainThreadType.IS_BLOCK
                false -> MainThreadType.NOT_BLOCK
            }
        if (LLog.isEnabled()) {
            LLog.v(TAG, "onAnrDetected: ${isMainThreadBlocked.value}")
        }
        lastAnrTimeStamp = SystemClock.uptimeMillis()
        // Only IS_BLOCK gives true; NOT_BLOCK and NOT_FOUND both return false.
        return isMainThreadBlocked == MainThreadType.IS_BLOCK
    }

    @JvmStatic
    fun onAnrDumpTrace(
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        logPath: String?,
        sigPath: String?,
        fromMyPid: Boolean,
        nativeReportPath: String?
    ): Boolean {
        // Null arguments become an empty list or empty strings before reaching the reporter.
        return anrTask?.reportNativeStack(
            nativeStackTrace ?: emptyList(),
            logPath ?: "",
            sigPath ?: "",
            fromMyPid,
            nativeReportPath ?: ""
        )
            ?: true
    }

    /**
     * Returns false only when a running process matches this pid, uid and package name together. A
     * null context, manager or list, or a thrown exception, leaves it true. A process whose name
     * differs from the package name never matches, so it gets true.
     */
    fun isAnrByRunningAppProcesses(): Boolean {
        // 当前进程出现在运行中的进程列表里时，认为不是 ANR
        var isAnr = true
        val result = runCatching {
            val activityManager = AppContextHolder.getContext()?.getActivityManager()
            val runningAppProcesses = activityManager?.runningAppProcesses
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            val myPackageName = AppUtils.packageName
            runningAppProcesses?.forEach { process ->
                if (process.pid == myPid && process.uid == myUid && process.processName == myPackageName) {
                    isAnr = false
                }
            }
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            LLog.e(TAG, "isAnrByRunningAppProcesses failed, msg:${e.message}")
        }
        return isAnr
    }

    internal fun tryReportNativeEvent() {
        // With the flag off, no scan runs and no files are deleted.
        if (!FeatureFlags.anrParseTraceInNative()) {
            LLog.v(TAG, "tryReportNativeEvent, anrParseTraceInNative is false, skip")
            return
        }
        // 延迟处理其他进程遗留下来的 native anr 事件
        ThreadDispatchers.ioDispatcher.postDelayed(
            REPORT_NATIVE_EVENT_DELAY,
        ) {
            try {
                // 上报其他 pid 产生的 native anr 事件
                val cacheDirectory = SpearRegistry.get<AnrModuleApi>()?.cacheDir()?.directory?.path
                val logEventDir = File(cacheDirectory, "event")
                if (!logEventDir.exists()) {
                    LLog.w("ANR_Task2", "not find log folder.")
                    return@postDelayed
                }
                // Example: with the current pid 4321, files "4321" and "1200" are found but only
                // "1200" is processed.
                logEventDir.listFiles()?.let { allLogDirs ->
                    val filteredLogFiles = allLogDirs.filter {
                        // 只处理非本次的 pid 文件
                        it.name != Process.myPid().toString()
                    }
                    filteredLogFiles.forEach { logFile ->
                        try {
                            FileInputStream(logFile).use {
                                val reader: BufferedReader = it.bufferedReader()
                                var instance: CrashEventReporter? = null
                                reader.forEachLine { line ->
                                    val splits = line.split(",")
                                    // A line needs exactly four comma-separated fields: tombstone
                                    // name, data, crash time in epoch milliseconds, and pid. Data
                                    // that contains commas gets the line skipped.
                                    if (splits.size != 4) {
                                        // 过滤非正常行
                                        return@forEachLine
                                    }
                                    val tombstoneFileName = splits[0]
                                    val data = splits[1]
                                    val crashTime = splits[2]
                                    val pid = splits[3]
                                    // 延迟创建 reporter
                                    if (instance == null) {
                                        instance =
                                            CrashEventReporter(
                                                SimpleDateFormat(
                                                    "yyyy-MM-dd_HH-mm-ss-SSS",
                                                    Locale.getDefault()
                                                ).format(
                                                    crashTime.toLong()
                                                ),
                                                ReportCrashType.ANR,
                                                tombstoneFileName
                                            )
                                    }
                                    instance?.reportNativeEvent(data, pid)
                                }
                            }
                        } catch (e: Throwable) {
                            LLog.v(
                                "ANR_Task2",
                                "tryReportNativeEvent, process file: ${logFile.name} " + "failed, err: ${e.message}"
                            )
                        } finally {
                            // Runs on success and failure alike, so a file that failed is not
                            // retried on a later scan.
                            FileUtils2.deleteFileOrDir(logFile)
                            LLog.v(TAG, "deleted log file ${logFile.path}")
                        }
                    }
                }
            } catch (e: Throwable) {
                LLog.w("ANR_Task2", "tryReportNativeEvent, err: ${e.message}")
            }
        }
    }

    /**
     * Calling any external function before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    external fun getHookStatus(): Array<Any?>?

    external fun getBuildId(soName: String, elfStartOffset: Long): String

    /**
     * Defaults are evaluated at each call; a null package name or version becomes "". The report
     * root defaults to the cache directory whose "event" subfolder tryReportNativeEvent scans.
     */
    external fun installAnrMonitor(
        sampleRate: Int,
        nativeLibPath: String,
        dumperPath: String,
        isDumpSigAndForkDumpStackOn: Boolean,
        runningOnChildThread: Boolean,
        anrGoogleCall: Boolean,
        anrHookWrite: Boolean,
        osVersion: String = Build.VERSION.RELEASE,
        abilist: String = DeviceUtils.getAbiList(),
        manufacturer: String = Build.MANUFACTURER,
        brand: String = Build.BRAND,
        model: String = Build.MODEL,
        fingerprint: String = Build.FINGERPRINT,
        appID: String = AppUtils.packageName ?: "",
        appVersion: String = AppUtils.shortVersionName ?: "",
        isAttributeSampled: Boolean,
        templateJsonFilepath: String,
        reportRootDirPath: String = SpearRegistry.get<AnrModuleApi>()?.cacheDir()?.directory?.path ?: "",
        parseTraceInNative: Boolean = false
    ): Boolean

    /**
     * Replaces any earlier reporter; onAnrDumpTrace uses the one set most recently.
     */
    internal fun setAnrTask(task: NativeStackReporter) {
        anrTask = task
    }
}
