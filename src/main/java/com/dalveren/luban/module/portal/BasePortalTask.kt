/*
 * Base class for tasks that upload stored data. Subclasses supply reportAllExistsData, and this
 * class starts it from three callbacks: background, foreground and network reconnect. The
 * background and foreground paths run only if enableBgFgReport() returns true. Both pass through
 * launchReport, which applies the shared reportRate sample and a connectivity check. The network
 * path launches the report directly on the IO dispatcher. Every trigger is ignored while
 * LaunchTimeSync.isLaunching is true.
 */
package com.dalveren.luban.module.portal

import android.os.Looper

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.NetStatusType
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.utils.net.NetMgr
import com.dalveren.luban.common.utils.net.NetworkChangeListener
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers

import app.launch2.LaunchTimeSync
import sampling.TaskSampler

import kotlinx.coroutines.launch

abstract class BasePortalTask(property: TaskProperty) : BaseTask(property), NetworkChangeListener,
    ForegroundListener {
    companion object {
        /**
         * Kept in the companion, so one rate is shared by every subclass instance; the default of
         * 100 is passed to TaskSampler.shouldSample.
         */
        private var reportRate = 100
        fun setReportRate(rate: Int) {
            reportRate = rate
        }
    }

    private val TAG = "BasePortalTask"

    /**
     * A sample rate is looked up only when the config is a CcmsConfig.BugsnagMonitor; any other
     * config gives 0.
     */
    override val originSampleRate: Int
        get() {
        if (property.config is CcmsConfig.BugsnagMonitor) {
            return TaskSampler.sampleRateFor(
                property.name,
                (property.config as CcmsConfig.BugsnagMonitor)
            )
        }
        return 0
    }

    abstract suspend fun reportAllExistsData(scene: String = ReportedScene.DEFAULT.value)

    /**
     * Checks in order: the sample gate, then network availability, then an async report on the IO
     * dispatcher. Any throwable from these checks or the launch is logged and swallowed.
     */
    private fun launchReport(scene: ReportedScene) {
        try {
            if (!TaskSampler.shouldSample(reportRate)) {
                LLog.instance.logVerbose(TAG, "launchReport drop, sample rate $reportRate")
                return
            }
            if (NetMgr.getNetworkMonitor().hasNetworkConnection()) {
                SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
                    reportAllExistsData(scene.value)
                }
            } else {
                LLog.instance.logInfo(TAG, "launchReport no connection")
            }
        } catch (e: Throwable) {
            LLog.instance.logWarn(TAG, "launchReport failed")
        }
    }

    open fun enableBgFgReport(): Boolean {
        return false
    }

    /**
     * Subclasses must override enableBgFgReport to turn this trigger on; with the default false it
     * does nothing.
     */
    override fun onBackground(activityName: String) {
        if (!enableBgFgReport()) {
            return
        }
        if (LaunchTimeSync.isLaunching) {
            return
        }
        LLog.instance.logInfo(TAG, "launchReport from bg")
        launchReport(ReportedScene.BACKGROUND)
    }

    override fun onForeground(activityName: String) {
        if (!enableBgFgReport()) {
            return
        }
        if (LaunchTimeSync.isLaunching) {
            return
        }
        LLog.instance.logInfo(TAG, "launchReport from fg")
        // The report is deferred to the first idle moment of the main thread's message queue, so
        // it does not compete with foreground work. Returning false from the IdleHandler removes
        // it after a single run.
        SafeGlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            Looper.myQueue().addIdleHandler {
                launchReport(ReportedScene.FOREGROUND)
                false
            }
        }
    }

    /**
     * Unlike the background and foreground triggers, this path skips both the reportRate sample
     * and the enableBgFgReport check.
     */
    override fun onNetworkChanged(hasConnection: Boolean, networkState: NetStatusType) {
        if (hasConnection) {
            if (LaunchTimeSync.isLaunching) {
                return
            }
            SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
                reportAllExistsData(ReportedScene.NETWORK.value)
            }
        }
    }
}
