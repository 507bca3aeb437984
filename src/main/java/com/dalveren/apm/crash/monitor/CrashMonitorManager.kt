/*
 * Sets up Java, native and ANR crash monitoring and schedules upload of saved reports. install
 * fills default collectors and report fields into the configuration, then initializes ApmHook and
 * checks whether monitoring is on. Monitoring needs the native library to load and EnvBridge.init
 * to succeed. When it is on, install puts an ErrorReporterImpl in place as the default uncaught
 * handler and may start native and ANR monitors, whose callbacks forward to that same
 * errorReporter. Finally it schedules delayed report uploads once per process.
 */
package com.dalveren.apm.crash.monitor

import compat.ApiLevelCheck
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.crash.monitor.bridge.AnrBridge
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.bridge.ICrashListener
import com.dalveren.apm.crash.monitor.bridge.NativeCrashBridge
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.collector.ExtraFileCollector
import com.dalveren.apm.crash.monitor.collector.LooperCollector
import com.dalveren.apm.crash.monitor.collector.StacktraceCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.reporter.ErrorReporterImpl
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.luban.threads.CoroutineDispatchers
import fieldcollector.DeviceInfoCollector
import fieldcollector.LogcatCollector
import fieldcollector.ResourceCollector
import fieldcollector.ThreadCollector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CrashMonitorManager {

    /**
     * Caches whether setup succeeded; written by checkCrashEnabled and startNativeCrashMonitor and
     * volatile so threads see the latest value.
     */
    @Volatile
    var enabled = false

    /**
     * Lets reportCrash schedule its upload coroutine at most once, even if install runs again.
     */
    private val reported = AtomicBoolean(false)

    /**
     * Set only by installUncaughtHandler; stays null when monitoring is off, so the callbacks and
     * the upload coroutine skip their work through safe calls.
     */
    var errorReporter: ErrorReporterImpl? = null
        private set

    /**
     * Defaults, used only when no reporter exists yet and the configuration brings no collectors.
     */
    private val collectors = arrayListOf<BaseReportFieldCollector>(
            StacktraceCollector(),
            DeviceInfoCollector(),
            ThreadCollector(),
            LogcatCollector(),
            ResourceCollector(),
            LooperCollector(),
            ExtraFileCollector()
    )

    /**
     * Default report fields, in the same order as the default collectors.
     */
    private val reportFields = arrayListOf(
            ReportField.STACK_TRACE,
            ReportField.DEVICE_INFO,
            ReportField.THREAD,
            ReportField.LOGCAT,
            ReportField.RESOURCE,
            ReportField.LOOPER,
            ReportField.EXTRA_FILE
    )

    fun hasErrorReporter(): Boolean {
        return errorReporter != null
    }

    fun install(configuration: CoreConfiguration) {
        // Defaults apply only before a reporter exists; a later install keeps the configuration as
        // given but still builds a new reporter that chains over the previous handler.
        if (!hasErrorReporter()) {
            if (configuration.collectors.isEmpty()) {
                for (collector in CrashMonitorManager.collectors) {
                    configuration.collectors.add(collector)
                }
            }
            if (configuration.reportContent.isEmpty()) {
                configuration.reportContent = reportFields
            }
        }

        ApmHook.init()
        // Evaluated once so the library load and EnvBridge.init run only once per install.
        val monitor = shouldMonitor()
        if (monitor) {
            installUncaughtHandler(configuration)
        }
        if (monitor && configuration.monitorNativeCrash) {
            startNativeCrashMonitor()
        }
        if (monitor && configuration.monitorAnr) {
            startAnrMonitor()
        }
        // Runs even when monitoring is off; with a null reporter the scheduled steps do nothing.
        reportCrash()
    }

    fun shouldMonitor(): Boolean {
        // Short-circuits: EnvBridge.init is skipped when the library fails to load.
        return checkCrashEnabled() && EnvBridge.init()
    }

    fun checkCrashEnabled(): Boolean {
        // Retries the load only while enabled is false; a true result is kept.
        if (!enabled) {
            val apmCrash = FileUtil.loadLibrary("apmCrash")
            enabled = apmCrash
        }
        return enabled
    }

    fun reportCrash() {
        // Only the first caller flips the flag and continues.
        if (!reported.compareAndSet(false, true)) {
            return
        }

        ApmLog.info("CrashMonitorManager", "It should send crash/anr.")
        GlobalScope.launch(CoroutineDispatchers.io) {
            //App start 10s after, it should upload crash/anr
            delay(10000)

            if (errorReporter?.reportExecutor?.isEnabled == true) {
                errorReporter?.reportExecutor?.launchReport()
            }

            // Non-main processes stop after the first upload attempt.
            if(!ProcessUtil.isMainProcess){
                return@launch
            }

            // Pending reports are sent 60 s after scheduling: 10,000 ms plus 50,000 ms.
            delay(50000)
            if (errorReporter?.reportExecutor?.isEnabled == true) {
                errorReporter?.reportExecutor?.sendPendingReports()
            }
        }
    }

    fun startAnrMonitor() {
        // Deadlock detection and the ANR watch are gated separately, so either can start without
        // the other.
        if (!OsSystem.isDeadLockUnsupported()) {
            AnrBridge.initDeadLock()
        }
        if (ApiLevelCheck.isSupported()) {
            GlobalScope.launch(Dispatchers.Main) {
                AnrBridge.initAnrWatch(object : ICrashListener {
                    override fun onCrash(type: Int, threadName: String, threadId: Long, error: Error, stack: String) {
                        ApmLog.d("CrashMonitorManager", "capture a anr.", error)
                        // The ANR is attributed to the main looper's thread, not to the thread
                        // name and id passed to the callback.
                        val thread = ApmGlobal.appContext.mainLooper.thread
                        errorReporter?.uncaughtAnrException(thread, error)
                    }
                })
            }
        }
    }

    fun installUncaughtHandler(configuration: CoreConfiguration) {
        // Read before replacing so ErrorReporterImpl receives the previous handler.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val errorReporterImpl = ErrorReporterImpl(
                ApmGlobal.getApplication(),
                defaultUncaughtExceptionHandler,
                configuration,
                true
        )
        // Assigned before the handler swap and before the native and ANR monitors start, so their
        // callbacks find a reporter.
        errorReporter = errorReporterImpl
        Thread.setDefaultUncaughtExceptionHandler(errorReporterImpl)
    }

    fun startNativeCrashMonitor() {
        // Overwrites enabled with the bridge's result, so a failed init makes the next
        // checkCrashEnabled call load the library again.
        enabled = NativeCrashBridge.bridgeInit(1, object : ICrashListener {
            override fun onCrash(type: Int, threadName: String, threadId: Long, error: Error, stack: String) {
                ApmLog.d("CrashMonitorManager", "capture a native crash.", error)
                val nativeThread = NativeCrashBridge.getThreadByName(threadName, threadId)
                // Falls back to the thread running the callback when no thread matches the name
                // and id.
                errorReporter?.uncaughtNativeException(nativeThread ?: Thread.currentThread(), error, stack)
            }
        })
    }
}
