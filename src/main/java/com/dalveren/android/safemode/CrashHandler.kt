/*
 * Installs itself on first access as the default uncaught-exception handler and keeps the previous
 * one; each crash goes to every registered watcher in insertion order, then to that saved handler.
 */
package com.dalveren.android.safemode

import java.util.concurrent.ConcurrentLinkedQueue

object CrashHandler : Thread.UncaughtExceptionHandler {

    private val listeners = ConcurrentLinkedQueue<CrashWatcher>()

    /**
     * Initializers and init blocks run in declaration order, so this captures the earlier handler
     * before init replaces it.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun addWatcher(listener: CrashWatcher) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        for (listener in listeners) {
            listener.onCrash(t, e)
        }
        defaultHandler?.uncaughtException(t, e)
    }

    interface CrashWatcher {
        fun onCrash(t: Thread, e: Throwable)
    }
}
