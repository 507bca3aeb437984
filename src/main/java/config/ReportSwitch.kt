package config

import unnamed.MainThread

/**
 * Tells the portal reporters whether they run on the main thread, where they must not wait.
 */
object ReportSwitch {
    fun isEnabled(): Boolean = MainThread.isMainThread()
}
