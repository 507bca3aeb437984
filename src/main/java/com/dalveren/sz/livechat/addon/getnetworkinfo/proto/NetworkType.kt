/*
 * Maps network states to integer codes, with -1 for disconnected and 0 for unknown.
 */
package com.dalveren.sz.livechat.addon.getnetworkinfo.proto

enum class NetworkType(val value: Int) {
    DISCONNECTED(-1), UNKNOWN(0), WIFI(1), CELLULAR(2)
}
