/*
 * Receives Java uncaught exceptions through the Thread.UncaughtExceptionHandler contract, and
 * native crashes and ANRs through its public methods. For each crash it notifies any registered
 * CrashListener observers, writes the crash type and a user context into a shared field map, and
 * sends a CrashInfo through the ReportExecutor built in init. The init block creates that
 * executor, so it must finish before any handler runs. Only the Java path checks isEnabled and a
 * repeat count, and it ends by calling forwardDisabledException.
 */
package com.dalveren.apm.crash.monitor.reporter

import android.app.Application
import com.dalveren.apm.base.api.crash.CrashApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.crash.monitor.bridge.AnrBridge
import com.dalveren.apm.crash.monitor.builder.ReportExecutor
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportDataFactory
import custom.CustomReportDataModule
import crashtask.InteractionManager
import hook.CrashHookRegistry
import apmcrash.CrashListener
import reporting.CrashContext
import reporting.CrashInfo
import com.dalveren.luban.common.spear.SpearRegistry2

/**
 * an implementation of [Thread.UncaughtExceptionHandler] intended to
 * catch exceptions that would otherwise crash the app (Java, native and ANR)
 * and report them.
 */
class ErrorReporterImpl(
    private val application: Application,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    configuration: CoreConfiguration,
    enabled: Boolean
) : Thread.UncaughtExceptionHandler {
    /**
     * Shared by all three handlers and never cleared, so ABORT_MESSAGE set by a native crash is
     * still present when a later Java or ANR report is built. Each report overwrites CRASH_TYPE
     * and USER_COMMENT.
     */
    private val reportFields: MutableMap<String, String> = HashMap()
    /**
     * Counts calls to uncaughtException and is never reset. It is kept separate from the enabled
     * flag so that re-entrant crashes can be cut off.
     */
    private var uncaughtExceptionCount = 0
    internal val reportExecutor: ReportExecutor

    /**
     * Called first by the native and Java paths, but not by the ANR path.
     */
    fun installAnrBridge() {
        AnrBridge.notifyCrash()
    }

    val crashObserver: CallbackObserver<CrashListener>?
        get() {
            // Returns null when no CrashApi service is registered, and callers then skip listener
            // notification.
            val crashApi = SpearRegistry2.getService(CrashApi::class.java) ?: return null
            return crashApi.crashObserver
        }

    fun uncaughtAnrException(thread: Thread, e: Throwable) {
        val observer = crashObserver
        observer?.forEachListener { listener: CrashListener -> listener.onAnr(e) }
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.d(TAG, "Anr Crash monitor caught a " + e.javaClass.simpleName + " for " + application.packageName + " ," + e)
        }
        // Unlike the native and Java paths, this path does not call endApplication before sending.
        reportFields[ReportField.CRASH_TYPE.toString()] = "ANR"
        // Falls back to "Unknown" when the provider returns null, so USER_COMMENT always holds a
        // value.
        val userContext = CustomReportDataModule.instance.dataProvider().reportUserContext() ?: "Unknown"
        reportFields[ReportField.USER_COMMENT.toString()] = userContext
        val info = CrashInfo()
        info.withThread(thread)
        info.withThrowable(e)
        info.withCustomData(reportFields)
        info.send(reportExecutor)
    }

    fun uncaughtNativeException(thread: Thread, e: Throwable, abortMessage: String?) {
        installAnrBridge()
        val observer = crashObserver
        observer?.forEachListener { listener: CrashListener -> listener.onNativeCrash(e) }
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.d(TAG, "Native Crash monitor caught a " + e.javaClass.simpleName + " for " + application.packageName + " ," + e)
        }
        reportFields[ReportField.CRASH_TYPE.toString()] = "NATIVE"
        val userContext = CustomReportDataModule.instance.dataProvider().reportUserContext() ?: "Unknown"
        reportFields[ReportField.USER_COMMENT.toString()] = userContext
        // A null abort message is stored as an empty string, so the key is always set after a
        // native crash.
        reportFields[ReportField.ABORT_MESSAGE.toString()] = abortMessage ?: ""
        val info = CrashInfo()
        info.withThread(thread)
        info.withThrowable(e)
        info.withCustomData(reportFields)
        info.endApplication()
        info.send(reportExecutor)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        installAnrBridge()
        val observer = crashObserver
        observer?.forEachListener { listener: CrashListener -> listener.onJavaCrash(e) }
        uncaughtExceptionCount++
        // do not go into the crash logic again if the thread blocked or crashed again
        if (reportExecutor.isEnabled && uncaughtExceptionCount <= 3) {
            try {
                try {
                    if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLog.d(TAG, "Java Crash monitor caught a " + e.javaClass.simpleName + " for " + application.packageName + " ," + e)
                    }
                    reportFields[ReportField.CRASH_TYPE.toString()] = "JAVA"
                    val userContext = CustomReportDataModule.instance.dataProvider().reportUserContext() ?: "Unknown"
                    reportFields[ReportField.USER_COMMENT.toString()] = userContext
                    val info = CrashInfo()
                    info.withThread(t)
                    info.withThrowable(e)
                    info.withCustomData(reportFields)
                    info.endApplication()
                    // A false result returns at once, without calling forwardDisabledException.
                    if (!info.send(reportExecutor)) {
                        return
                    }
                } catch (fallbackException: Exception) {
                    // A failed capture is only logged, and control then falls through to the
                    // forward below.
                    ApmLog.w(
                        TAG,
                        "Crash monitor failed to capture the error - handing off to native error reporter",
                        fallbackException
                    )
                }
            } catch (throwable: Throwable) {
                // Throwables that are not Exceptions still reach forwardDisabledException before
                // being rethrown.
                reportExecutor.forwardDisabledException(t, e)
                throw throwable
            }
            // Reached after a successful send or after a logged capture failure.
            reportExecutor.forwardDisabledException(t, e)
            return
        }
        // Reached when reporting is disabled or the crash count is above three.
        reportExecutor.forwardDisabledException(t, e)
    }

    companion object {
        private const val TAG = "ErrorReporterImpl"
    }

    init {
        // prepare runs before the factory is handed to the executor, and CrashContext is
        // initialized before any report can be built.
        val factory = CrashReportDataFactory(application, configuration)
        factory.prepare()
        CrashContext.instance.initialize()
        val channel = InteractionManager(application, configuration)
        reportExecutor = ReportExecutor(application, configuration, factory, defaultHandler, channel)
        reportExecutor.isEnabled = enabled

        // Registered last, once the executor exists.
        CrashHookRegistry.instance.register(CustomReportDataModule.instance.crashCallback())
    }
}
