/*
 * Captures the main thread's stack once a lag deadline passes. scheduleDump clears the old
 * snapshot and sets deadline to timestamp + dumpInterval. It also arms dumpPending and resets
 * dumpCount. The loop that start launches sleeps dumpInterval × dumpCount, then dumps if the
 * deadline has passed and a dump is still armed. Each dump increments dumpCount, so the waits grow
 * until reset or scheduleDump puts the count back to 1. sampleTask takes a dump only when no
 * snapshot exists yet, and reports the timing to EventTracker.
 */
package com.dalveren.luban.module.looper.business.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.looper.business.EventTracker
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadPoolUtils
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.MainThread

class StackTracer(
    private val sampleInterval: Long, // 轮询间隔
    private val dumpInterval: Long = (sampleInterval / 2).coerceAtLeast(100), // lag超过这个时间，开始dump
) {

    companion object {

        fun dump(): Pair<String, Array<StackTraceElement>> {
            // Sampling from the main thread would only capture the sampler itself, so an empty
            // pair is returned.
            if (MainThread.isMainThread()) {
                LLog.logVerbose("LOOPER_StackTracer", "can't dump stack trace on main thread")
                return Pair("", emptyArray())
            }
            val stack = StringBuilder()
            val state = Looper.getMainLooper().thread.state
            stack.append("$state\n")
            val array = Looper.getMainLooper().thread.stackTrace
            for (i in array.indices) {
                stack.append("${array[i]}\n")
            }
            // For a blocked main thread, the stacks of all threads are appended so the other
            // threads can be seen. The returned array still holds only the main thread's frames.
            if (state == Thread.State.BLOCKED) {
                val map = Thread.getAllStackTraces()
                for (entry in map.entries) {
                    stack.append("\n")
                    stack.append("${entry.key}\n")
                    val threadInfo = entry.value
                    for (i in threadInfo.indices)
                        stack.append("${threadInfo[i]}\n")
                }
            }
            return Pair(stack.toString(), array)
        }
    }

    private var sampleJob: Job? = null

    @Volatile
    private var stackSnapshot: Pair<String, Array<StackTraceElement>>? = null

    /**
     * Holds the uptime in milliseconds after which a still-armed dump is taken.
     */
    private var deadline = AtomicLong(0) // 超过这个时间，开始dump
    private val stopped = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    private val dumpPending = AtomicBoolean(false)
    /**
     * Multiplies the loop's wait. With dumpInterval 150 the waits are 150, then 300, then 450 as
     * dumps happen.
     */
    private val dumpCount = AtomicInteger(1)
    private val handler: Handler
    private val sampleLimit = 100

    // 当前消息id
    @Volatile
    private var currentMsgId = -1L

    /**
     * The snapshot check skips the dump when the loop already caught one for this message. The
     * last EventTracker argument is true when the dump came back empty.
     */
    private val sampleTask = Runnable {
        if (stackSnapshot == null) {
            val startTime = SystemClock.uptimeMillis()
            ThreadPoolUtils.dispatchIO(Runnable {
                EventTracker.dumpTraceStart(startTime, currentMsgId)
            })

            setStackSnapshot(dump())

            val finishTime = SystemClock.uptimeMillis()
            EventTracker.dumpTraceEnd(startTime, finishTime, currentMsgId, stackSnapshot?.first.isNullOrEmpty())
        }
    }
    /**
     * A single thread keeps every run of the loop in order on one worker, off the main thread.
     */
    private val singleDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    init {
        // Each instance starts its own named HandlerThread for its handler.
        val thread = HandlerThread("stackTracer_${hashCode()}").apply { start() }
        handler = Handler(thread.looper)
    }

    /**
     * dumpPending stays set, so later loop passes keep overwriting the snapshot with longer gaps
     * between them until reset.
     */
    private fun catchStack() {
        LLog.logVerbose("LOOPER_StackTracer", "catchStack(), lag: ${SystemClock.uptimeMillis() - deadline.get()}")
        setStackSnapshot(dump())
        dumpCount.getAndIncrement()
    }

    fun reset() {
        dumpPending.set(false)
        dumpCount.set(1)
    }

    fun start() {
        // started is never cleared, so only the first call launches the loop.
        if (started.compareAndSet(false, true)) {
            deadline.set(SystemClock.uptimeMillis())
            if (sampleJob?.isActive == true) {
                sampleJob?.cancel("Canceled then reStart")
            }
            sampleJob = SafeGlobalScope.launch(context = singleDispatcher) {
                while (!stopped.get()) {
                    val interval = dumpInterval * dumpCount.get()
                    delay(interval)
                    // The check is strictly greater than the deadline, and a disarmed tracer never
                    // dumps here.
                    if (SystemClock.uptimeMillis() > deadline.get() && dumpPending.get()) {
                        catchStack()
                    }
                }
            }
        }
    }

    /**
     * The snapshot is cleared first, so readers never see a stack left from an earlier message.
     */
    fun scheduleDump(timeStamps: Long) {
        setStackSnapshot(null)
        deadline.set(timeStamps + dumpInterval)
        dumpPending.set(true)
        dumpCount.set(1)
    }

    fun getStackSnapshot(): Pair<String, Array<StackTraceElement>>? = stackSnapshot

    fun setCurrentMsgId(msgId: Long) {
        this.currentMsgId = msgId
    }

    fun setStackSnapshot(snapshot: Pair<String, Array<StackTraceElement>>?) {
        this.stackSnapshot = snapshot
    }
}
