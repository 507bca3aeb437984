/*
 * Stub used when no connectivity service exists. It never delivers events and reports a connection
 * with unknown status.
 */
package com.dalveren.luban.common.utils.net

import com.dalveren.luban.common.constant.NetStatusType

object UnavailableNetworkMonitor : NetworkStatusMonitor {
    override fun startMonitoring() {}

    override fun hasNetworkConnection(): Boolean = true

    override fun getNetworkStatus(): NetStatusType = NetStatusType.NETWORK_STATUS_UNKNOWN
}
