/*
 * Immutable Wi-Fi reading that serializes itself to JSON via Gson, creating a new Gson on each
 * toJSON call.
 */
package com.dalveren.libdeviceinfo.wifi

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class WifiInfo(
    val ssid: String,
    val macAddress: String,
    val timestamp: Long,
    val channel: Int,
    val signalLevel: Int,
) {
    companion object

    fun toJSON(): String = Gson().toJson(this)
}
