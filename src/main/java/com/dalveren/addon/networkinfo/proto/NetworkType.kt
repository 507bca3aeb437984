/*
 * Gives each network state an integer code, with disconnected being -1.
 */
package com.dalveren.addon.networkinfo.proto

enum class NetworkType(val value: Int) {
    DISCONNECTED(-1),
    UNKNOWN(0),
    WIFI(1),
    CELLULAR(2)
}
