/*
 * Installs a process-wide uncaught exception handler that decides, for each crash, whether to
 * swallow it, restart the app, or pass it on to the handler it replaced. handleCrash drives the
 * flow. A finalizer watchdog timeout is swallowed directly. Any other crash is matched against
 * CrashProtectConfig rules by message regex, top-frame MD5 and process name, and crashes that
 * match no rule fall back to child-thread, OOM and background protections. Matched crashes are
 * version-checked, rate-limited per rule through restartTimes and reported, and then the current
 * thread's Looper is re-entered so the app keeps running. Anything not protected, and any error
 * thrown while handling, goes to the previous default handler.
 */
package com.dalveren.luban.module.javacrash.business

import android.app.Application
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Process
import app.context.AppContextHolder
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.ccms.CcmsConfig.CrashProtectConfig
import com.dalveren.luban.ccms.CcmsConfig.CrashProtectConfig.CrashInfo
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.custom.business.CustomModule
import com.dalveren.luban.toggle.FeatureFlags
import utils.Md5Utils
import java.util.PriorityQueue
import java.util.Queue
import java.util.concurrent.TimeoutException

@Suppress("TooManyFunctions")
class CrashProtector : Thread.UncaughtExceptionHandler {

    companion object {

        /**
         * Protector whose install most recently passed the feature toggle. installProtector
         * disables it before a new one installs, so an older handler still in the chain forwards
         * straight to its own defaultHandler.
         */
        private var instance: CrashProtector? = null

        /**
         * Per rule id, the timestamps of recent protected crashes used by checkRestartRate. The
         * PriorityQueue keeps the oldest timestamp at its head. The map lives in the companion, so
         * every instance shares it.
         */
        private val restartTimes = HashMap<String?, Queue<Long>>()

        @Synchronized
        fun installProtector() = CrashProtector().let { protector ->
            instance?.setEnabled(false)
            protector.install()
        }
    }

    /**
     * Handler that unprotected crashes are forwarded to. install overwrites the value read at
     * construction with the one that is current just before this object replaces it.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Cleared at the start of each rule-matched handleCrash and set by restartApp, so handleCrash
     * can tell that the crash was already reported.
     */
    private var restarting = false

    private var enabled = true

    /**
     * Below API 28, scans the running app processes for this pid. Returns an empty string when
     * that list is null or has no match.
     */
    fun getProcessName(): String {
        // 如果当前是安卓9.0, 直接返回
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }

        // 进程号
        val pid = Process.myPid()
        var processName = ""
        val manager =
            AppContextHolder.instance.getContext()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (process in manager.runningAppProcesses ?: return processName) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }

        return processName
    }

    /**
     * Installs only when the feature toggle is on. Reading the default handler right before
     * replacing it keeps the chain intact, so an earlier protector's handler stays reachable
     * through defaultHandler.
     */
    fun install() {
        writeLog("install, uploadlog=${FeatureFlags.instance.isUploadLog()}")
        if (!FeatureFlags.instance.isCrashProtectorEnabled()) {
            writeLog("toggle is disable")
            return
        }

        instance = this
        (AppContextHolder.instance.findApplication())?.let {
            JavaCrashManager.init(it)
        }
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * Returns the first rule, in config order, that matches. A rule needs its message regex,
     * top-frame MD5 and process name to match, and a null regex or MD5 matches anything, which is
     * why a rule with both null is skipped.
     */
    fun findMatchedRule(throwable: Throwable, config: CrashProtectConfig): CrashInfo? {
        val elements = throwable.stackTrace
        config.crashInfos.forEach { rule ->
            if (rule.message == null && rule.stackInfoMD5 == null) {
                return@forEach
            }

            // throwable.toString() gives the class name plus ": message", and matchMessage needs
            // the whole string to match.
            var findMatched = matchMessage(throwable.toString(), rule.message)
            if (findMatched) {
                findMatched = matchStack(elements, rule) && matchProcessName(rule.processNames)
            }

            // With recursivelySearch, each cause and then each suppressed exception of the top
            // throwable is tried until one matches. When the top throwable already matched, both
            // loops do nothing.
            if (findMatched || rule.recursivelySearch) {
                var cause = throwable.cause
                // Stops at the end of the chain, or at a cause that names itself as its own cause.
                while (findMatched.not() && cause != null && cause.cause != cause) {
                    findMatched = matchThrowable(cause, cause.stackTrace, rule)
                    cause = cause.cause
                }

                val suppressed = throwable.suppressed
                suppressed.forEach { throwable ->
                    // continue
                    if (findMatched) {
                        return@forEach
                    }
                    findMatched = matchThrowable(throwable, throwable.stackTrace, rule)
                }
            }

            if (findMatched) {
                writeLog("crash match success")
                return rule
            }
        }
        return null
    }

    /**
     * Reads the value as a semicolon-separated list of regexes, such as "com.app;com.app:.*", and
     * passes when any one fully matches the current process name. Null or empty means any process.
     */
    fun matchProcessName(processNames: String?): Boolean {
        if (processNames.isNullOrEmpty()) {
            return true
        }
        val processNameList = processNames.split(";")
        val currentProcessName = getProcessName()
        for (processName in processNameList) {
            if (matchMessage(currentProcessName, processName)) {
                return true
            }
        }
        return false
    }

    fun matchThrowable(throwable: Throwable, elements: Array<StackTraceElement>, rule: CrashInfo): Boolean {
        return matchMessage(throwable.toString(), rule.message) && matchStack(elements, rule) && matchProcessName(rule.processNames)
    }

    /**
     * Joins the first topNLineToMatch frames, each followed by ";". A frame is written as
     * class.method or, with matchLineNum, as the full frame text with file and line, so two frames
     * give e.g. "a.B.c;a.B.d;". The MD5 of that string must equal stackInfoMD5 exactly, and a
     * trace shorter than the count never matches.
     */
    fun matchStack(elements: Array<StackTraceElement>, rule: CrashInfo): Boolean {
        val md5 = rule.stackInfoMD5
        if (md5.isNullOrEmpty()) {
            return true
        }
        if (elements.size < rule.topNLineToMatch) {
            return false
        }

        val builder = StringBuilder()
        for (i in 0 until rule.topNLineToMatch) {
            if (rule.matchLineNum) {
                builder.append(elements[i].toString())
            } else {
                builder.append(elements[i].className)
                builder.append(".")
                builder.append(elements[i].methodName)
            }
            builder.append(";")
        }

        val s = builder.toString()
        return if (Md5Utils.getMD5(s) == md5) {
            writeLog("match stack success")
            true
        } else {
            writeLog("match stack failed")
            false
        }
    }

    /**
     * A null or empty pattern always passes. Otherwise Regex.matches must cover the whole message,
     * so a pattern meant to find a substring needs .* on both sides. The pattern is compiled again
     * on every call.
     */
    fun matchMessage(message: String, messageRegex: String?): Boolean {
        if (messageRegex.isNullOrEmpty()) {
            return true
        }

        return if (Regex(messageRegex).matches(message)) {
            writeLog("string match success:$message")
            true
        } else {
            writeLog("match String failed:$message")
            false
        }
    }

    /**
     * Acts only when the process is known to be in the background. A null foreground state counts
     * as foreground, so the crash is not protected here.
     */
    fun protectBackgroundCrash(config: CrashProtectConfig): Boolean {
        if (!config.protectBgCrash) {
            return false
        }

        val foregroundProcess = AppForegroundMgr.isForegroundProcess
        // Only a background answer ends the process here; the code after exit is
        // reached only if exit returns.
        return if (foregroundProcess == false) {
            writeLog("protect background crash!")
            System.exit(0)
            Process.killProcess(Process.myPid())
            true
        } else {
            false
        }
    }

    /**
     * True for any crash handled on a thread other than the main Looper's thread, since the
     * handler runs on the crashing thread.
     */
    fun isNonMainThreadCrash(config: CrashProtectConfig, throwable: Throwable): Boolean {
        if (!config.protectChildThreadCrash) {
            return false
        }

        return Thread.currentThread() != Looper.getMainLooper().thread
    }

    /**
     * Gated by the OOM feature flag rather than by the config. Frees memory the app holds before
     * asking for finalization and a collection, so the resumed loop has room.
     */
    fun protectOom(config: CrashProtectConfig, throwable: Throwable): Boolean {
        if (!FeatureFlags.instance.isOomProtectEnabled()) {
            return false
        }
        return if (throwable is OutOfMemoryError) {
            JavaCrashManager.releaseMemory()
            Runtime.getRuntime().runFinalization()
            Runtime.getRuntime().gc()
            writeLog("protect OOM crash!")
            true
        } else {
            false
        }
    }

    /**
     * Fallback for crashes that no rule matched. The child-thread, OOM and background checks run
     * in that order, and the first that applies reports the exception and resumes the thread's
     * loop.
     */
    fun protectCrash(config: CrashProtectConfig, throwable: Throwable, thread: Thread): Boolean {
        if (isNonMainThreadCrash(config, throwable)) {
            SpearRegistry.instance.get<JavaCrashModuleApi>()?.reportProtectedException(throwable)
            return runLooper(thread)
        }

        if (protectOom(config, throwable)) {
            SpearRegistry.instance.get<JavaCrashModuleApi>()?.reportProtectedException(throwable)
            return runLooper(thread)
        }

        if (protectBackgroundCrash(config)) {
            SpearRegistry.instance.get<JavaCrashModuleApi>()?.reportProtectedException(throwable)
            return runLooper(thread)
        }

        return false
    }

    /**
     * Returns true when the crash counts as handled. A thread without a Looper simply ends, and an
     * Exception escaping the re-entered loop is fed back to handleCrash and, if still unprotected,
     * to defaultHandler. Returns false only when loop() returns normally, for example after the
     * Looper quits.
     */
    fun runLooper(thread: Thread): Boolean {
        // 捕获了异常之后无法在外部try-catch到Looper.loop方法, 需要在这里重新启动主线程消息循环
        if (Looper.myLooper() != null) {
            writeLog("$thread.toString() recuse loop")
            try {
                // Blocks here for as long as the loop runs. An Error is not caught here, so it
                // travels up to the catch in uncaughtException.
                Looper.loop()
            } catch (e: Exception) {
                e.printStackTrace()
                if (handleCrash(Thread.currentThread(), e)) {
                    return true
                }
                defaultHandler?.uncaughtException(Thread.currentThread(), e)
                return true
            }
        } else {
            writeLog("$thread.toString() no looper, ignore")
            return true
        }
        return false
    }

    /**
     * A restartTimeInterval of -1 disables restarts. Otherwise the app restarts at most once per
     * interval, using a timestamp kept in preferences so the limit outlives the restart. With the
     * default 86400000 ms, a second restart within 24 hours is refused and the crash goes
     * unprotected.
     */
    fun restartApp(restartTimeInterval: Int, info: CrashInfo, throwable: Throwable): Boolean {
        if (restartTimeInterval == -1) {
            return false
        }
        val crashTimeStamp = System.currentTimeMillis()
        val context = AppContextHolder.instance.getContext()

        if (context == null) {
            writeLog("restartApp abort, context=null")
            return false
        }

        val sp = context.getSharedPreferences("crashProtectorConfig", Context.MODE_PRIVATE)
        val lastCrashTimeStamp = sp?.getLong("lastCrashTimeStamp", 0) ?: 0
        if (crashTimeStamp - lastCrashTimeStamp < restartTimeInterval) {
            writeLog("restartApp abort, The time interval is too short")
            return false
        }

        writeLog("crash not protect,  restartApp!")
        // Tells handleCrash that the report below has already been sent.
        restarting = true
        reportCrash(info, throwable)
        // Saved before restarting so the next process sees it. apply writes to disk
        // asynchronously.
        sp?.edit()?.putLong("lastCrashTimeStamp", crashTimeStamp)?.apply()
        AppUtils.getAppInfoProvider()?.run {
            restartApp(true, null, null)
        }
        return true
    }

    /**
     * Rate-limits protection per rule. With the default threshold of 3 and crash times 0, 60000
     * and 120000 ms queued, a crash at 150000 ms drops 0, and because 150000 is under the default
     * 180000 ms window, the app restarts instead. A threshold of -1 skips the count and restarts
     * right away. Returning false means neither protection nor a restart took place.
     */
    fun checkRestartRate(
        info: CrashInfo,
        restartTimeInterval: Int,
        throwable: Throwable,
    ): Boolean {
        if (info.crashCountThreshold == -1) {
            return restartApp(restartTimeInterval, info, throwable)
        }
        val rateLimit = info.crashCountThreshold ?: 3

        var crashTimeQueue = restartTimes[info.id]
        if (crashTimeQueue == null) {
            crashTimeQueue = PriorityQueue(rateLimit)
            restartTimes[info.id] = crashTimeQueue
        }
        val oldestTime = crashTimeQueue.peek() ?: 0L
        val newestTime = System.currentTimeMillis()
        if (crashTimeQueue.size >= rateLimit) {
            crashTimeQueue.poll()
            if (newestTime - oldestTime < (info.crashTimeInterval ?: 180000L)) {
                return restartApp(restartTimeInterval, info, throwable)
            }
        }
        crashTimeQueue.add(newestTime)
        // protectType 1 also closes the top activity, and restarts instead when no activity is on
        // top.
        if (info.protectType == 1) {
            val top = JavaCrashManager.getTopActivity()
            if (top == null) {
                return restartApp(restartTimeInterval, info, throwable)
            } else {
                writeLog("finish top activity=$top")
                top.finish()
            }
        }
        return true
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    /**
     * Any throwable from the protection logic itself is reported as non-fatal. The original crash
     * is then forwarded to the previous handler, as if it had not been protected.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            if (handleCrash(thread, throwable)) {
                return
            }
        } catch (newException: Throwable) {
            writeLog("throwable occurs on protect=" + stackTraceToString(newException))
            val nonFatalService = SpearRegistry.instance.get<NonFatalModuleApi>()
            nonFatalService?.report(newException)
        }

        writeLog("not protect crash")
        defaultHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Formats the throwable and its stack frames, one per line, for log output.
     */
    fun stackTraceToString(throwable: Throwable): String {
        val sb = StringBuilder()
        sb.append(throwable.toString())
        sb.append("\n")
        sb.append(sb)
        for (traceElement in throwable.stackTrace) {
            sb.append(traceElement.toString())
            sb.append("\n")
        }
        return sb.toString()
    }

    /**
     * Called first from uncaughtException, and again from runLooper for crashes inside the resumed
     * loop. Returns true when the crash was swallowed. A missing config disables all protection,
     * including the fallback checks.
     */
    fun handleCrash(thread: Thread, throwable: Throwable): Boolean {
        if (!enabled) {
            return false
        }

        // 吞掉FinalizerWatchdogDaemon线程找不到Looper的异常
        if (isFinalizerTimeout(thread, throwable)) {
            SpearRegistry.instance.get<JavaCrashModuleApi>()?.reportProtectedException(throwable)
            return runLooper(thread)
        }

        val config: CrashProtectConfig = CcmsConfig.crashProtectorConfig ?: return false
        writeLog("config:${config}")
        val crashInfo = findMatchedRule(throwable, config)

        if (crashInfo == null) {
            writeLog("crash not match")
            return protectCrash(config, throwable, thread)
        }

        // Reads the padded version name as a number. A name that cannot be parsed becomes 0, so it
        // falls inside a rule's range only when minVersion is at most 0.
        val currentAppVersion = AppUtils.paddedVersionName.toLongOrNull() ?: 0
        if (currentAppVersion > crashInfo.maxVersion || currentAppVersion < crashInfo.minVersion) {
            writeLog("app version not match, currentAppVersion=$currentAppVersion")
            return false
        }

        restarting = false

        val restartTimeInterval = config.restartTimeInterval ?: 86400000

        if (!checkRestartRate(crashInfo, restartTimeInterval, throwable)) {
            return false
        }

        if (!restarting) { // restartApp方法中已经reportCrash, 这里需要避免重复
            reportCrash(crashInfo, throwable)
        }
        // Reaching here means the crash was either protected without a restart or a restart was
        // started; in both cases the thread's loop resumes.
        return runLooper(thread)
    }

    /**
     * Sends a custom event whose dimensions are the rule id, exception class, rule message and
     * MD5, with empty strings for nulls. Then sends the protected-exception report and writes a
     * log that is uploaded only when the upload flag is on.
     */
    fun reportCrash(info: CrashInfo, throwable: Throwable) {
        CustomModule().newEvent(9037)
            .withDimension(info.id ?: "")
            .withDimension(throwable::class.java.name)
            .withDimension(info.message ?: "")
            .withDimension(info.stackInfoMD5 ?: "")
            .report()

        SpearRegistry.instance.get<JavaCrashModuleApi>()?.reportProtectedException(throwable)
        writeLog(
            "protect crash id=${info.id} throwable=${stackTraceToString(throwable)} message=${info.message}  md5=${info.stackInfoMD5}",
            FeatureFlags.instance.isUploadLog(),
        )
    }

    /**
     * Matched by thread name and exception type only.
     */
    fun isFinalizerTimeout(thread: Thread, throwable: Throwable): Boolean {
        return thread.name == "FinalizerWatchdogDaemon" && throwable is TimeoutException
    }

    /**
     * Does nothing when no app info provider is registered. Each line is prefixed with the class
     * name.
     */
    fun writeLog(content: String, upload: Boolean = false) {
        AppUtils.getAppInfoProvider()?.aptLog(upload, "CrashProtector $content")
    }
}
