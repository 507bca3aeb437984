/*
 * Samples the process thread count and reports it as ThreadInfo, also showing it on the debug
 * panel in debug mode. run does nothing unless config is initialised and this process is allowed.
 * It prefers the kernel "Threads" value and falls back to Thread.activeCount when that gives 0 or
 * fails. The configured interval is exposed through TaskCondition as intervalMillis.
 */
package com.dalveren.apm.thread

import moduleconfig.BaseModuleConfig
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.base.extension.LazyFactory
import apmmodule.TaskProperty
import taskcondition.TaskCondition
import basetask.BaseTask
import apmconfig.ApmConfig
import threadinfo.ThreadInfo

internal class ThreadTask(property: TaskProperty) : BaseTask(property), TaskCondition {

    override val intervalMillis: Long
        get() = interval

    private var lastStartTime = 0L

    /**
     * The interval is computed once, on first use. The remote value is in seconds, and a missing
     * or negative value becomes 300 s. For example, 60 gives 60,000 ms, while 0 stays 0.
     */
    private val interval: Long by LazyFactory.create {
        val config = ApmConfig.remoteConfig().moduleConfigs()["thread"] as BaseModuleConfig?
        val time = config?.interval() ?: -1L
        (if (time < 0) 300L else time) * 1000
    }

    override suspend fun run() {
        val apmConfig = ApmConfig
        if (!apmConfig.isInited() || !apmConfig.isProcessAllowed(property.processName())) {
            return
        }

        lastStartTime = TimeUtil.getServerTime()
        var threadCount = countThreads()

        if (threadCount > 0) {
            reportThreadCount(threadCount)
        } else {
            // activeCount is an estimate limited to the current thread's group, so it can be lower
            // than the kernel count.
            threadCount = activeThreadCount()
            reportThreadCount(threadCount)
        }
    }

    private fun countThreads(): Int {
        return try {
            val map = ProcStatusReader().readProcStatus("Threads")
            // A non-numeric value throws NumberFormatException, which the catch below turns into
            // 0, triggering the fallback.
            val threadNum = map?.get("Threads")?.toInt() ?: 0

            threadNum
        } catch (e: Exception) {
            0
        }
    }

    private fun activeThreadCount(): Int {
        return Thread.activeCount()
    }

    private fun reportThreadCount(count: Int) {
        val debugView = DebugView
        if (ApmConfig.isDebugEnabled) {
            debugView.api().updateStatus("thread", "tc $count")
        }

        val info = ThreadInfo().apply {
            threadCount = count
            // lastStartTime is recorded at the start of run, so this is the elapsed time.
            duration = TimeUtil.getServerTime() - lastStartTime
        }

        report(info)
    }

}
