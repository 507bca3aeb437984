/*
 * Network states, each pairing a numeric code with a short label; codes run 0 through 8 in
 * declaration order, and only FAIL uses -1.
 */
package com.dalveren.luban.common.constant

enum class NetStatusType(val statusValue: Int, val statusName: String) {
    NETWORK_STATUS_NOT_REACHABLE(0, "unreachable"), // 0
    NETWORK_STATUS_DATA(1, "data"), // 1
    NETWORK_STATUS_WIFI(2, "wifi"), // 2
    NETWORK_STATUS_VPN(3, "vpn"), // 3
    NETWORK_STATUS_UNKNOWN(4, "unknown"), // 4
    NETWORK_STATUS_2G(5, "2g"), // 5
    NETWORK_STATUS_3G(6, "3g"), // 6
    NETWORK_STATUS_4G(7, "4g"), // 7
    NETWORK_STATUS_5G(8, "5g"), // 8
    NETWORK_STATUS_FAIL(-1, "fail") // -1
}
