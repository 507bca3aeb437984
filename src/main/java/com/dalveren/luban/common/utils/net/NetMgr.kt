/*
 * Acts as a process-wide hub that lazily creates one guarded monitor and relays its change events
 * to any number of registered listeners. Events travel from the monitor to the private listener
 * and then to notifyListeners, which calls each registered listener in insertion order. Access to
 * the listener set is synchronized on this object, while status queries delegate to the monitor
 * without locking.
 */
package com.dalveren.luban.common.utils.net

import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.NetStatusType
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.threads.NonFatalExceptionHandler

object NetMgr {

    private var currentNetworkStatus = NetStatusType.NETWORK_STATUS_UNKNOWN

    /**
     * This is an insertion-ordered set, so adding the same listener twice keeps one entry in its
     * original position.
     */
    private val mNetChangeListeners: MutableSet<NetworkChangeListener> by lazySync {
        linkedSetOf<NetworkChangeListener>()
    }

    /**
     * Created on first use. Nothing here starts it, so events flow only after startMonitoring is
     * called on the monitor that getNetworkMonitor returns.
     */
    private val connectivity by lazySync {
        SafeNetworkMonitor(ConnectivityListener())
    }

    @Synchronized
    fun notifyListeners(hasConnection: Boolean, networkState: NetStatusType) {
        // The loop runs under the object lock. A listener that throws is reported, and the
        // remaining listeners still run.
        for (listener in mNetChangeListeners) {
            try {
                listener.onNetworkChanged(hasConnection, networkState)
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }
    }

    fun getDeliveryStatus(responseCode: Int): DeliveryStatus {
        // Any 4xx code other than 408 and 429 counts as a final failure. For example, 404 gives
        // FAILURE, while 408, 429 and 500 give UNDELIVERED and 200 gives DELIVERED.
        val ignoreStatusCodes = (400..499).filter { it != 408 && it != 429 }
        return when (responseCode) {
            in 200 until 299 -> DeliveryStatus.DELIVERED
            in ignoreStatusCodes -> DeliveryStatus.FAILURE
            else -> DeliveryStatus.UNDELIVERED
        }
    }

    @Synchronized
    fun addListener(listener: NetworkChangeListener) {
        mNetChangeListeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: NetworkChangeListener) {
        mNetChangeListeners.remove(listener)
    }

    fun getNetworkStatus(): NetStatusType = connectivity.getNetworkStatus()

    fun getNetworkMonitor(): NetworkStatusMonitor = connectivity

    /**
     * Reads a fresh status from the monitor on each call. FAIL and any other value not listed map
     * to "fail".
     */
    fun getNetworkStatusName(): String {
        return when (getNetworkStatus()) {
            NetStatusType.NETWORK_STATUS_NOT_REACHABLE -> "none"
            NetStatusType.NETWORK_STATUS_DATA -> "data"
            NetStatusType.NETWORK_STATUS_2G -> "2g"
            NetStatusType.NETWORK_STATUS_3G -> "3g"
            NetStatusType.NETWORK_STATUS_4G -> "4g"
            NetStatusType.NETWORK_STATUS_5G -> "5g"
            NetStatusType.NETWORK_STATUS_WIFI -> "wifi"
            NetStatusType.NETWORK_STATUS_VPN -> "vpn"
            NetStatusType.NETWORK_STATUS_UNKNOWN -> "unknown"
            else -> "fail"
        }
    }

    fun isVpnConnected(): Boolean {
        return getNetworkStatus() == NetStatusType.NETWORK_STATUS_VPN
    }

    private class ConnectivityListener : NetworkChangeListener {

        override fun onNetworkChanged(
            hasConnection: Boolean,
            networkState: NetStatusType
        ) {
            LLog.logVerbose("NetUtils", "network connectivity changed, networkState is $networkState")
            notifyListeners(hasConnection, networkState)
            currentNetworkStatus = networkState
        }
    }
}
