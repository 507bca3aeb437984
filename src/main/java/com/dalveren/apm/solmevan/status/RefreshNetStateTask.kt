/*
 * Re-reads the active network through the manager, at most once per five seconds after a
 * connection has been seen.
 */
package com.dalveren.apm.solmevan.status

import android.os.SystemClock

private class RefreshNetStateTask(private val manager: NetStatusManager) {

    fun execute() {
        val currentTime = SystemClock.elapsedRealtime()
        if (!manager.firstConnection && (currentTime - manager.lastRefreshTime < NetStatusManager.NETWORK_TYPE_RESET_TIME)) {
            return
        }

        manager.lastRefreshTime = currentTime

        manager.handleNetStateChanged()
    }
}
