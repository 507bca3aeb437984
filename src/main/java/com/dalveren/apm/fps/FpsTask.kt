/*
 * Measures frame rate per page phase and reports the samples. A page-state listener drives
 * everything. Leaving a settled page records a SETTLED sample. Settling after a transition records
 * a TRANSITING sample 800 ms later. Going to background reports the cached samples and stops the
 * repeating reporter. Returning to foreground restarts the reporter. Samples are built from
 * FrameStats and stored in FpsCache until drained. execute must run first to register the
 * listener. All coroutines share a SupervisorJob scope, so one failing job does not cancel the
 * others.
 */
package com.dalveren.apm.fps

import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.activity.PageState
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.runOrRepeat
import com.dalveren.apm.fps.monitors.meta.FpsCache
import com.dalveren.apm.fps.repeat.RepeatReporter
import com.dalveren.luban.threads.CoroutineDispatchers
import fpsdata.FpsSample
import fpsmonitor.FrameMonitor
import fpsmonitor.FrameStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import apmmodule.TaskProperty
import lifecycle.StateListener
import basetask.BaseTask

class FpsTask(config: TaskProperty) : BaseTask(config) {

    private var stateJob: Job? = null
    private var reportJob: Job? = null
    private val frameMonitor = FrameMonitor()

    private val scope = CoroutineScope(SupervisorJob() + CoroutineDispatchers.background)

    private val uiStateListener = object : StateListener {
        override fun onStateChanged(prev: PageState, next: PageState) {
            when (next) {
                PageState.TRANSITING -> {
                    stateJob?.cancel()
                    // On return from background there is no settled period worth saving; otherwise
                    // the frames counted while settled are recorded before the counters reset.
                    if (prev != PageState.BACKGROUND) {
                        recordSample(PageState.SETTLED)
                        resetMonitor()
                    }
                    stopMonitor()
                }

                PageState.SETTLED -> {
                    stateJob = scope.launch(CoroutineDispatchers.main.immediate) {
                        // Only after a real transition, with the 800 ms delay letting its frames
                        // keep counting; a later TRANSITING or BACKGROUND cancels stateJob before
                        // anything is recorded.
                        if (prev != PageState.BACKGROUND && prev != PageState.FOREGROUND) { /* will be cancelled */
                            delay(800)
                            recordSample(PageState.TRANSITING)
                            resetMonitor()
                        }
                        stopMonitor()
                    }
                }

                PageState.FOREGROUND -> {
                    startReportLoop()
                }

                PageState.BACKGROUND -> {
                    stateJob?.cancel()
                    // Runs off the main thread; a null drain result reports nothing.
                    scope.launch(CoroutineDispatchers.background) {
                        FpsCache.drainRecords()?.let(::report)
                    }
                    stopReporting()
                    resetMonitor()
                }

                else -> {}
            }
        }
    }

    override suspend fun execute() {
        LifecycleManager.addStateListener(uiStateListener)
        stopMonitor()
        startReportLoop()
    }

    private fun recordSample(status: PageState) {
        // Skips recording when the monitor has no state or the state is flagged skipped.
        frameMonitor.currentState()?.takeUnless { it.isSkipped() } ?: return
        FpsCache.addRecord(buildSample(status))
    }

    private fun buildSample(status: PageState) = FrameStats.run {
        // The copy keeps the stored sample apart from the live bucket array.
        val buckets = buckets().copyOf()
        val loading = status == PageState.TRANSITING
        // For a transition sample the pages are paused→resumed; a settled sample carries only the
        // page being left.
        val prev = if (loading) LifecycleManager.pausedPage else ""
        val last = if (loading) LifecycleManager.resumedPage else LifecycleManager.pausedPage
        // The fifth value is frameCount times the interval, e.g. 30 × 16666667 ns ≈ 500 ms, the
        // ideal time for those frames beside duration().
        FpsSample(
            prev,
            last,
            status.value,
            frameCount(),
            frameCount() * Const.FRAME_INTERVAL_NANOS,
            duration(),
            buckets,
        )
    }

    private fun resetMonitor() {
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("FpsTask", "reset")
        }
        frameMonitor.reset()
    }

    private fun stopMonitor() {
        frameMonitor.track()
    }

    private fun startReportLoop() {
        // Starts a loop only when none exists or the last one ended, so repeated FOREGROUND events
        // never stack loops.
        if (reportJob == null || reportJob?.isActive == false) {
            reportJob = scope.launch(CoroutineDispatchers.background) { RepeatReporter.runOrRepeat() }
        }
    }

    private fun stopReporting() {
        if (reportJob?.isActive == true) {
            reportJob?.cancel()
        }
    }
}
