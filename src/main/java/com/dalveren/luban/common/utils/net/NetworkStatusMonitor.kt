/*
 * Common contract for the API-level monitors, the guarded wrapper and the unavailable stub.
 */
package com.dalveren.luban.common.utils.net

import com.dalveren.luban.common.constant.NetStatusType

interface NetworkStatusMonitor {
    fun startMonitoring()

    fun hasNetworkConnection(): Boolean

    fun getNetworkStatus(): NetStatusType
}
