/*
 * Picks one monitor implementation at construction and wraps every call so that exceptions never
 * escape. The choice is fixed for the object's lifetime: the stub when there is no connectivity
 * service, otherwise the API 24 monitor or the legacy monitor.
 */
package com.dalveren.luban.common.utils.net

import android.net.ConnectivityManager
import android.os.Build
import app.context.AppContextHolder
import com.dalveren.luban.common.constant.NetStatusType
import com.dalveren.luban.common.utils.app.getConnectivityManager

class SafeNetworkMonitor(callback: NetworkChangeListener?) : NetworkStatusMonitor {

    private val connectivityManager: ConnectivityManager? =
        AppContextHolder.getContext()?.getConnectivityManager()

    private val monitor: NetworkStatusMonitor = when {
        // Without a ConnectivityManager the callback is dropped, so no change events are ever
        // delivered.
        connectivityManager == null -> UnavailableNetworkMonitor // 保护逻辑
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> ConnectivityApi24Monitor(connectivityManager, callback)
        else -> LegacyNetworkMonitor(connectivityManager, callback)
    }

    override fun startMonitoring() {
        try {
            monitor.startMonitoring()
        } catch (e: Throwable) {
            // swallowed
        }
    }

    override fun hasNetworkConnection(): Boolean {
        return try {
            monitor.hasNetworkConnection()
        } catch (e: Throwable) {
            // A failure reads as connected, so callers carry on instead of treating the network as
            // down.
            true // 保护逻辑，降级点
        }
    }

    override fun getNetworkStatus(): NetStatusType {
        return try {
            monitor.getNetworkStatus()
        } catch (e: Throwable) {
            // A failure reads as unreachable.
            NetStatusType.NETWORK_STATUS_NOT_REACHABLE // 保护逻辑，降级点
        }
    }
}
