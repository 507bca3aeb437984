package reporting

import android.app.ActivityManager
import com.dalveren.apm.crash.monitor.builder.ReportExecutor
import com.dalveren.apm.crash.monitor.config.ReportField
import java.io.File

/**
 * One caught crash (Java, native or ANR): the thread, the throwable and the reporter's fields,
 * built by the error reporter and handed to the report executor by send. The executor gives it
 * its report directory (file), under which the collectors write their files.
 */
class CrashInfo {
    var thread: Thread? = null
        private set
    var throwable: Throwable? = null
        private set
    val customData: MutableMap<String, String> = HashMap()

    /** Set by endApplication: after the report the crash goes on to the default handler. */
    var killApplication = false
        private set
    var realtimeDisabled = false
    var file: File? = null
        private set

    val crashType: String?
        get() = customData[ReportField.CRASH_TYPE.toString()]

    fun crashType(): String? = crashType

    val isNative: Boolean
        get() = crashType == "NATIVE"

    /** Read at crash time from the process's own importance. */
    val isAppInForeground: Boolean
        get() {
            val state = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(state)
            return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

    fun withThread(thread: Thread?): CrashInfo = apply { this.thread = thread }

    fun withThrowable(throwable: Throwable?): CrashInfo = apply { this.throwable = throwable }

    /** A copy is kept, as the reporter reuses its map for the next crash. */
    fun withCustomData(data: Map<String, String>): CrashInfo = apply { customData.putAll(data) }

    fun endApplication(): CrashInfo = apply { killApplication = true }

    fun logRoot(): File? = file

    /**
     * Gets the report directory and has the executor build, store and upload the report. Returns
     * false when the executor has already handed the crash on to the default handler, true when
     * the caller still has to.
     */
    internal fun send(executor: ReportExecutor): Boolean {
        file = executor.createReportFile(crashType)
        executor.reportCrash(this)
        return !(killApplication && executor.isEnabled)
    }
}
