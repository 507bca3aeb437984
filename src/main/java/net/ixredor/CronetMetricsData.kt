/*
 * Holds the network metrics of one request, serialised and parsed by Gson. Each SerializedName key
 * equals its property name, so renaming a property in Kotlin keeps the JSON key unchanged. Every
 * field is nullable and defaults to null, so callers can fill in only the phases they measured
 * with named arguments. The time fields are plain Long values. The response headers are kept as a
 * flat map from string to string.
 */
package net.ixredor

import com.google.gson.annotations.SerializedName

data class CronetMetricsData(
    @SerializedName("requestURL")
    val requestURL: String? = null,
    @SerializedName("domainLookupStartTime")
    val domainLookupStartTime: Long? = null,
    @SerializedName("domainLookupEndTime")
    val domainLookupEndTime: Long? = null,
    @SerializedName("remoteIP")
    val remoteIP: String? = null,
    @SerializedName("connectStartTime")
    val connectStartTime: Long? = null,
    @SerializedName("connectEndTime")
    val connectEndTime: Long? = null,
    @SerializedName("secureConnectionStartTime")
    val secureConnectionStartTime: Long? = null,
    @SerializedName("secureConnectionEndTime")
    val secureConnectionEndTime: Long? = null,
    @SerializedName("requestStartTime")
    val requestStartTime: Long? = null,
    @SerializedName("requestEndTime")
    val requestEndTime: Long? = null,
    @SerializedName("responseStartTime")
    val responseStartTime: Long? = null,
    @SerializedName("responseEndTime")
    val responseEndTime: Long? = null,
    @SerializedName("taskBytesReceived")
    val taskBytesReceived: Long? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("receiveResult")
    val receiveResult: String? = null,
    @SerializedName("responseHeader")
    val responseHeader: Map<String, String>? = null,
)
