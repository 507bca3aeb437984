/*
 * Polls a looper thread every 200 ms on a single-thread executor and, once the running message has
 * passed its deadline, writes the target thread's stack into that looper's LooperRecorder. The
 * recorder's reset() calls resetDeadline and then start at each message start. Counters shared by
 * all instances space out the captures: each overdue poll decrements snapshotCounter, a capture
 * happens when it reaches zero, and it is then refilled from a growing counter. Example: overdue
 * polls capture at the 1st, 3rd and 6th polls.
 */
package com.dalveren.apm.looper.utils

import android.os.Looper
import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.looper.recorders.LooperRecorder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dalveren.apm.base.extension.LazyFactory

/**
 * Watch looper thread and sniffer it when it runs long time
 */
class StackTracer(
    private val mTarget: Looper
) {
    /**
     * Uptime in milliseconds after which the running message counts as long.
     */
    private val deadline = AtomicLong(0)
    private var monitorJob: Job? = null
    private val stopRequested = AtomicBoolean(false)
    /**
     * Only ever set to true, so only the first start() launches the polling loop.
     */
    private val started = AtomicBoolean(false)
    private val targetThread = LazyFactory.create { mTarget.thread }
    private val mTargetRecorderForLooper: Lazy<LooperRecorder?> =
        LazyFactory.create {
            // The recorder is looked up in LooperMonitor.recorders by the target thread's id.
            LooperMonitor.recorders[mTarget.thread.id]
        }
    private val mSingleDispatcher = lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }

    private fun catchStack() {
        // If no message is in flight, no stack is taken.
        getRecorder()?.takeIf { it.isDispatching() }?.also { return }

        if (LooperMonitor.isEnabled() && ApmLog.instance.level >= ApmLogState.DEBUG.value) {
            ApmLog.instance.debug(
                "StackTracer",
                "catchStack(), lag: " + (SystemClock.uptimeMillis() - deadline.get())
            )
        }


        getRecorder()?.apply { setStackSnapshot(getTargetThread().stackTrace) }

        counter.incrementAndGet()
        // Refilling from the incremented counter makes the wait before the next capture one poll
        // longer each time.
        snapshotCounter.set(counter.get())
    }

    fun start() {
        if (started.compareAndSet(false, true)) {
            deadline.set(SystemClock.uptimeMillis())
            if (monitorJob?.isActive == true) {
                monitorJob?.cancel("Canceled then reStart")
            }
            ApmLog.instance.debug("StackTracer", "start()")
            monitorJob = GlobalScope.launch(mSingleDispatcher.value) {
                if (stopRequested.get()) {
                    return@launch
                }
                delay(200L)
                // poll every 200 ms and catch the stack once the deadline has passed
                while (true) {
                    if (SystemClock.uptimeMillis() > deadline.get()) {
                        if (snapshotCounter.decrementAndGet() <= 0) {
                            catchStack()
                        }
                    }

                    if (stopRequested.get()) {
                        return@launch
                    }
                    delay(200L)
                }
            }
        }
    }



    /**
     * Example: reset at uptime 1000 sets the deadline to 1200 and restarts the capture spacing at
     * one poll.
     */
    fun resetDeadline(uptimeMillis: Long) {
        // stacks are caught once a message runs longer than 200 ms
        deadline.set(uptimeMillis + 200L)
        counter.set(1)
        snapshotCounter.set(1)
    }

    fun getTargetThread(): Thread {
        return targetThread.value
    }

    fun getRecorder(): LooperRecorder? {
        return mTargetRecorderForLooper.value
    }

    companion object {

        /**
         * Held in the companion object, so these counters are shared by every StackTracer
         * instance.
         */
        private val counter = AtomicInteger(1)
        private val snapshotCounter = AtomicInteger(1)

    }
}
