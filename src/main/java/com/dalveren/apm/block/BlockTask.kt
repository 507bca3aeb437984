/*
 * Detects main-thread stalls with ThreadBlockWatchDog and reports them. beforeRun must set the
 * threshold, watched thread and both callbacks before run enters the watchdog loop. blockCallback
 * saves the current stack as a BlockIssue once per blocked message, caches it and notifies
 * listeners. durationCallback filters by threshold and sample rate, then reports a BlockRecord on
 * the IO dispatcher. It reuses the saved stack when the message start uptimes match. lastIssue and
 * lastBeginUptime link the two paths.
 */
package com.dalveren.apm.block

import android.os.Looper
import apmconfig.ApmConfig
import blockdata.BlockRecord
import blocktask.BlockIssue
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.task.cacheIssue
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.ThreadBlockWatchDog
import com.dalveren.apm.base.thread.launchNow
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.luban.threads.CoroutineDispatchers
import devicestats.DeviceMonitor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import apmmodule.TaskProperty
import moduleconfig.BaseModuleConfig
import stacktrace.StackUtils
import basetask.BaseTask
import taskconfig.ConfigurableTask

class BlockTask(parent: TaskProperty, private val api: BlockApi) : BaseTask(parent), ConfigurableTask {

    /**
     * Written from an IO coroutine and read by a later blockProcess coroutine to find the stack
     * saved for the same message.
     */
    private var lastIssue: BlockIssue? = null
    private val watchDog = ThreadBlockWatchDog {
        CoroutineDispatchers.main.launchNow(it)
    }
    /**
     * One record is reused for every report; each report overwrites all its fields.
     */
    private val blockRecord = BlockRecord()
    /**
     * Start uptime of the last message whose stack was saved; -1 means none yet.
     */
    private var lastBeginUptime: Long = -1

    override suspend fun run() {
        watchDog.loop()
    }

    override suspend fun beforeRun() {
        val block = ApmConfig.remoteConfig().moduleConfigs()["block"] as BaseModuleConfig?
        watchDog.timeoutMs = block?.threshold?.toLong() ?: 400L
        // Thresholds under 200 fall back to 400: a configured 150 becomes 400, while 300 stays
        // 300.
        watchDog.timeoutMs = if (watchDog.timeoutMs >= 200) watchDog.timeoutMs else 400L
        watchDog.watchedThread = Looper.getMainLooper().thread
        watchDog.blockCallback = { lastUptime, _ ->
            saveWatchdogInfo(lastUptime, watchDog.watchedThread?.let { StackUtils.getStackTrace(it) } ?: "")
        }
        watchDog.durationCallback = { lastUptime, duration ->
            blockProcess(lastUptime, duration)
        }
    }

    private fun blockProcess(lastBeginUptime: Long, blockDuration: Long) {
        // Durations below the threshold end here, so only stalls at or above it are reported.
        if (blockDuration < watchDog.timeoutMs) {
            return
        }
        val block = ApmConfig.remoteConfig().moduleConfigs()["block"] as BaseModuleConfig?
        val reportRate = block?.sampleRate ?: 1f
        // sampling: a positive rate keeps only that share of the reports
        if (reportRate > 0 && reportRate < Math.random()) {
            return
        }
        GlobalScope.launch(CoroutineDispatchers.io) {
            // prefer the stack the watchdog saved for this message, else take the current one
            val stack = lastIssue?.let {
                // The saved stack is used only when it was taken for this message; otherwise the
                // current stack is captured.
                if (lastBeginUptime == it.lastBeginUptime) it.stack else null
            } ?: watchDog.watchedThread?.let {
                StackUtils.getStackTrace(it)
            } ?: ""
            blockRecord.stack = stack
            blockRecord.page = LifecycleManager.resumedPage
            blockRecord.cpuRate = DeviceMonitor.latest().cpuRate
            blockRecord.fdCount = DeviceMonitor.latest().fdCount
            blockRecord.threadCount = DeviceMonitor.latest().threadCount
            blockRecord.pssMemory = DeviceMonitor.latest().pssMemory
            blockRecord.totalMemory = Runtime.getRuntime().totalMemory()
            blockRecord.freeMemory = Runtime.getRuntime().freeMemory()
            blockRecord.duration = blockDuration
            if (ApmConfig.isLooperSampleEnabled("block")) {
                // A block starting at uptime 1000 and lasting 500 passes 1500 and 520.
                blockRecord.looperSample = LooperMonitor.fetchSample(
                    Looper.getMainLooper(),
                    false, false,
                    lastBeginUptime + blockDuration, blockDuration + 20,
                    true
                )
            }
            report(blockRecord)
        }
    }

    private fun saveWatchdogInfo(lastBeginUptime: Long, stack: String) {
        // skip repeated reports for the same blocked message
        if (this@BlockTask.lastBeginUptime == lastBeginUptime) {
            return
        }
        // Set before the coroutine starts, so repeat callbacks for the same message return at
        // once, even before the issue is stored.
        this@BlockTask.lastBeginUptime = lastBeginUptime
        GlobalScope.launch(CoroutineDispatchers.io) {
            val issue = BlockIssue(lastBeginUptime, stack)
            lastIssue = issue
            cacheIssue(issue)
            api.blockObserver.forEachListener { it.onBlock(issue.lastBeginUptime, issue.stack) }
        }
    }

    /**
     * A zero delay.
     */
    override fun delayMs(): Long = 0
}
