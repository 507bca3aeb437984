package com.dalveren.shopeetracker.interfaces

import com.dalveren.shopeetracker.utils.Logger

/**
 * A task for the tracker's executors: whatever safeRun throws is logged, never passed to the
 * executor's thread.
 */
fun interface SafeRunnable : Runnable {
    fun safeRun()

    override fun run() {
        try {
            safeRun()
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}
