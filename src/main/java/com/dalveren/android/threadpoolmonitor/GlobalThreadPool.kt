package com.dalveren.android.threadpoolmonitor

/**
 * The app's shared thread pool as its monitor watches it: the monitor stops once the pool is shut
 * down.
 */
interface GlobalThreadPool {
    fun isShutdown(): Boolean
}
