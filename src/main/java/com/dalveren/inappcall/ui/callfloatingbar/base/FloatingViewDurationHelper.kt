/*
 * Invokes completeCallback on the main dispatcher once a five-second display time has run out.
 * start measures time since the previous start, if any, through pause, restarts the clock and
 * schedules the callback for the time left. reset zeroes both timestamps and cancels the pending
 * job, so the next start waits the full five seconds.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class FloatingViewDurationHelper(private val completeCallback: () -> Unit) {

    private var mDisplayTime: Long = 0
    private var mStartTime: Long = 0
    private var mJob: Job? = null

    private fun pause() {
        // A zero start time means nothing is running, so the earlier display time is kept.
        if (mStartTime <= 0) {
            return
        }
        // Overwrites rather than adds: start at 0 ms and again at 2000 ms gives 2000, so 3000 ms
        // remain.
        mDisplayTime = System.currentTimeMillis() - mStartTime
        LogManager.debug(TAG) { "pause:$mDisplayTime" }
        cancelJob()
    }

    private fun executeDelayTask() {
        mJob?.cancel()
        // invoke the callback once the remaining display time has elapsed
        mJob = GlobalScope.launch(AppDispatchers.main()) {
            LogManager.debug(TAG) { "delay:" + (DEFAULT_DISPLAY_DURATION - mDisplayTime) }
            // Once display time reaches 5000 ms or more the value is not positive, and delay
            // returns at once.
            delay(DEFAULT_DISPLAY_DURATION - mDisplayTime)
            completeCallback()
        }
    }

    private fun cancelJob() {
        mJob?.cancel()
        mJob = null
    }

    fun reset() {
        LogManager.debug(TAG) { "reset" }
        mStartTime = 0
        mDisplayTime = 0
        cancelJob()
    }

    fun start() {
        LogManager.debug(TAG) { "start" }
        pause()
        mStartTime = System.currentTimeMillis()
        executeDelayTask()
    }

    companion object {
        private const val TAG = "FloatingViewDurationHelper"
        private val DEFAULT_DISPLAY_DURATION = TimeUnit.SECONDS.toMillis(5L)
    }
}
