package config

import unnamed.MainThread

/**
 * Tells the portal reporters whether they run on the main thread, where they must not wait.
 */
object ReportSwitch {
    fun isEnabled(): Boolean = MainThread.isMainThread()

    /** Runs [block] now when on the main thread, else posts it there. */
    fun runOnMainThread(block: () -> Unit) {
        if (isEnabled()) block() else MainThread.mainHandler.post(block)
    }
}
