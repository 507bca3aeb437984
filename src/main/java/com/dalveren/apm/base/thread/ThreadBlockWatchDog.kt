/*
 * Detects a blocked thread by posting a probe runnable through poster and checking, timeoutMs
 * later, whether it has run. Each loop call posts at most one probe and makes one check. Probes
 * are posted only while the app is in the foreground, and durationCallback reports how long each
 * probe waited.
 */
package com.dalveren.apm.base.thread

import android.app.Activity
import android.os.SystemClock
import com.dalveren.apm.base.activity.LifecycleManager
import threading.nameOf
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import lifecycle.ActivityListener

class ThreadBlockWatchDog(private val poster: (Runnable) -> Unit) {
    // 1: the last posted runnable has run, 0: it is still pending
    private val tickState = AtomicInteger(1)

    /**
     * Kept current by lifecycleCallback, which is registered in init.
     */
    private var foreground: Boolean = LifecycleManager.isInForeground()

    @Volatile
    private var startTime: Long = -1

    private val lifecycleCallback = object : ActivityListener {
        override fun onBackground(activity: Activity?) {
            foreground = false
        }

        override fun onForeground(activity: Activity?) {
            foreground = true
        }
    }

    var timeoutMs = 2000L

    var blockCallback: ((startTime: Long, threadName: String?) -> Unit)? = null

    var durationCallback: ((startTime: Long, duration: Long) -> Unit)? = null

    var watchedThread: Thread? = null

    init {
        LifecycleManager.addActivityListener(lifecycleCallback)
    }

    suspend fun loop() {
        // The compare-and-set allows a new probe only after the previous one has run. While a
        // probe is still pending, later loop calls post nothing, even in the foreground, and
        // report the block again with the same startTime.
        if (foreground && tickState.compareAndSet(1, 0)) {
            startTime = SystemClock.uptimeMillis()
            val start = startTime
            poster.invoke(Runnable {
                tickState.set(1)
                val end = SystemClock.uptimeMillis()
                durationCallback?.invoke(startTime, end - start)
            })
        }

        delay(timeoutMs)

        // With timeoutMs 2000, a probe that runs after 3500 ms makes this loop call blockCallback.
        // When the probe finally runs, durationCallback receives 3500.
        if (tickState.get() != 1) {
            blockCallback?.invoke(startTime, getThreadName())
        }
    }

    fun getThreadName(): String? {
        return watchedThread?.nameOf()
    }
}
