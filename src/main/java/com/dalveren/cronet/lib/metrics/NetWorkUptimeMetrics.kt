package com.dalveren.cronet.lib.metrics

import com.google.gson.annotations.SerializedName

/**
 * Timestamps and durations of a single network call. Durations start at -1 until they are set.
 */
data class NetWorkUptimeMetrics(
    @SerializedName(value = "networkFramework")
    val networkFramework: String = "Cronet",
) {
    /** When the call started to queue. */
    @SerializedName(value = "queueStartTime")
    var queueStartTime: Long = 0

    /** Immediately before the host name is resolved. */
    @SerializedName(value = "domainLookupStartTime")
    var domainLookupStartTime: Long = 0

    /** Immediately after the host name is resolved. */
    @SerializedName(value = "domainLookupEndTime")
    var domainLookupEndTime: Long = 0

    /** Immediately before the connection is started. */
    @SerializedName(value = "connectStartTime")
    var connectStartTime: Long = 0

    /** When the TLS handshake started. */
    @SerializedName(value = "secureConnectionStartTime")
    var secureConnectionStartTime: Long = 0

    /** When the TLS handshake completed. */
    @SerializedName(value = "secureConnectionEndTime")
    var secureConnectionEndTime: Long = 0

    /** When the connection was established. */
    @SerializedName(value = "connectEndTime")
    var connectEndTime: Long = 0

    /** Immediately before the request is sent to the server. */
    @SerializedName(value = "requestStartTime")
    var requestStartTime: Long = 0

    /** When the response from the server starts to arrive. */
    @SerializedName(value = "responseStartTime")
    var responseStartTime: Long = 0

    /** Immediately after the request is sent to the server. */
    @SerializedName(value = "requestEndTime")
    var requestEndTime: Long = 0

    /** Immediately after the response is read from the server. */
    @SerializedName(value = "responseEndTime")
    var responseEndTime: Long = 0

    /** When the fetch started. */
    @SerializedName(value = "fetchStartTime")
    var fetchStartTime: Long = 0

    /** When the call ended. */
    @SerializedName(value = "callEndTime")
    var callEndTime: Long = 0

    /** Time spent in the queue. */
    @SerializedName(value = "queueDuration")
    var queueDuration: Long = -1

    /** Duration of DNS resolution. */
    @SerializedName(value = "domainLookupDuration")
    var domainLookupDuration: Long = -1

    /** Duration of the connection setup. */
    @SerializedName(value = "connectDuration")
    var connectDuration: Long = -1

    /** Duration of the TLS handshake. */
    @SerializedName(value = "secureConnectDuration")
    var secureConnectDuration: Long = -1

    /** Time until the first byte of the response. */
    @SerializedName(value = "firstByteDuration")
    var firstByteDuration: Long = -1

    /** Total time of the call. */
    @SerializedName(value = "taskTotalTime")
    var taskTotalTime: Long = -1
}
