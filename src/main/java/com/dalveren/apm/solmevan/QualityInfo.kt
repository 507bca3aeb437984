package com.dalveren.apm.solmevan

import com.dalveren.apm.solmevan.status.NetType
import com.dalveren.apm.solmevan.strength.SignalStrengthManager
import com.facebook.network.connectionclass.ConnectionQuality

/**
 * The network a request went over, as known when it is reported: type and subtype, the measured
 * bandwidth class and rate (kbit/s), and the cell signal (null when none is watched).
 */
class QualityInfo(
    private val networkType: NetType,
    private val networkDetail: String,
    private val connectionQuality: ConnectionQuality,
    private val bandwidth: Double,
    private val signalStrength: SignalStrengthManager?
) {
    fun getNetworkType(): NetType = networkType

    fun getNetworkDetail(): String = networkDetail

    fun getConnectionQuality(): ConnectionQuality = connectionQuality

    fun getBandwidth(): Double = bandwidth

    fun getSignalStrength(): SignalStrengthManager? = signalStrength
}
