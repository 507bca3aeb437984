/*
 * Immutable record of one observed cell tower that serializes itself to JSON through Gson;
 * radioType holds one of the companion's string constants and defaults to RADIO_TYPE_UNKNOWN.
 */
package com.dalveren.libdeviceinfo.celltower

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class CellTower(
    val cellId: Long,
    val locationAreaCode: Int,
    val mobileCountryCode: String,
    val mobileNetworkCode: String,
    val signalStrength: Int,
    val timingAdvance: Int,
    val radioType: String = RADIO_TYPE_UNKNOWN,
) {
    companion object {
        const val RADIO_TYPE_CDMA = "cdma"
        const val RADIO_TYPE_GSM = "gsm"
        const val RADIO_TYPE_LTE = "lte"
        const val RADIO_TYPE_NR = "nr"
        const val RADIO_TYPE_TDSCDMA = "tdscdma"
        const val RADIO_TYPE_UNKNOWN = ""
        const val RADIO_TYPE_WCDMA = "wcdma"
    }

    /**
     * A new Gson is created per call.
     */
    fun toJSON(): String = Gson().toJson(this)
}
