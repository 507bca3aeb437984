/*
 * Reports drained network records from two caches on a repeating schedule. The compareAndSet lets
 * only the first start call enter runOrRepeat. The policy repeats endlessly every 60,000 ms, does
 * not run at startup, and reports each drain only when it is non-null.
 */
package com.dalveren.apm.net.repeat

import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.runOrRepeat
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.meta.RenviViaCache
import m00.RepeatPolicy
import java.util.concurrent.atomic.AtomicBoolean

object RepeatReporter : RepeatPolicy {
    @JvmField
    val started = AtomicBoolean(false)

    suspend fun start() {
        if (started.compareAndSet(false, true)) {
            runOrRepeat()
        }
    }

    override suspend fun run() {
        OkHttpCache.drainRecords()?.let { report(it) }
        RenviViaCache.drainRecords()?.let { report(it) }
    }

    override fun shouldRepeat(): Boolean = true

    override fun isRunOnStartup(): Boolean = false

    override fun getIntervalMillis(): Long = 60_000L
}
