/*
 * Holds the metrics for one network request and serializes them to JSON with Gson, where each key
 * comes from the SerializedName annotation, not from the Kotlin property name. Only eventType and
 * baseNetworkFramework are constructor parameters, so the generated equals, hashCode, copy and
 * toString use those two values alone and ignore every mutable property below. All other
 * properties start at a default and are assigned after construction. Timestamps, counts and flags
 * start at 0 or false, while most durations, ports and codes start at -1.
 */
package com.dalveren.cronet.lib.metrics

import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * Cronet网络连接指标
 */
data class NetWorkMetrics(
    @SerializedName("eventType")
    val eventType : Int = 1018,
    @SerializedName("baseNetworkFramework")
    val baseNetworkFramework: String = "3"
) {
    /**
     * Flags and timestamps in this group start at false or 0, so an unset value cannot be told
     * apart from a real zero value in the JSON.
     */
    @SerializedName("abortMetrics")
    var abortMetrics: Boolean = false
    @SerializedName("callEndTime")
    var callEndTime: Long = 0
    @SerializedName("cancelRequest")
    var cancelRequest: Boolean = false
    @SerializedName("connectEndTime")
    var connectEndTime: Long = 0
    @SerializedName("connectStartTime")
    var connectStartTime: Long = 0
    @SerializedName("domainLookupEndTime")
    var domainLookupEndTime: Long = 0
    @SerializedName("domainLookupStartTime")
    var domainLookupStartTime: Long = 0
    @SerializedName("errorCode")
    var errorCode: Int = 0
    @SerializedName("fetchStartTime")
    var fetchStartTime: Long = 0
    /**
     * This is the only nullable property. Gson leaves null fields out of its output unless the
     * Gson instance enables serializeNulls, so the key may be missing entirely.
     */
    @SerializedName("filterIps")
    var filterIps: List<String>? = null
    @SerializedName("hasRetried")
    var hasRetried: Boolean = false
    @SerializedName("localCache")
    var localCache: Int = 0
    @SerializedName("numberOfHostPendingTasks")
    var numberOfHostPendingTasks: Long = 0
    @SerializedName("numberOfPendingTasks")
    var numberOfPendingTasks: Long = 0
    @SerializedName("numberOfStartedTasksDuringPending")
    var numberOfStartedTasksDuringPending: Long = 0
    @SerializedName("queueStartTime")
    var queueStartTime: Long = 0
    @SerializedName("receiveResult")
    var receiveResult: Int = 0
    @SerializedName("requestEndTime")
    var requestEndTime: Long = 0
    @SerializedName("requestStartTime")
    var requestStartTime: Long = 0
    @SerializedName("responseEndTime")
    var responseEndTime: Long = 0
    @SerializedName("responseStartTime")
    var responseStartTime: Long = 0
    @SerializedName("retryEnable")
    var retryEnable: Boolean = false
    @SerializedName("reusedConnection")
    var reusedConnection: Int = 0
    @SerializedName("secureConnection")
    var secureConnection: Int = 0
    @SerializedName("secureConnectionEndTime")
    var secureConnectionEndTime: Long = 0
    @SerializedName("secureConnectionStartTime")
    var secureConnectionStartTime: Long = 0
    @SerializedName("taskBytesReceived")
    var taskBytesReceived: Long = 0
    @SerializedName("taskBytesSent")
    var taskBytesSent: Long = 0
    @SerializedName("taskTotalDataUsage")
    var taskTotalDataUsage: Long = 0
    @SerializedName("unSendRequest")
    var unSendRequest: Boolean = false
    /**
     * This is a val with a fixed value, so it is written to every payload next to
     * baseNetworkFramework and cannot be changed per request.
     */
    @Deprecated("this field is deprecated from 2.93, replace with baseNetworkFramework")
    @SerializedName("networkFramework")
    val networkFramework: String = "Cronet"
    @SerializedName("requestURL")
    var requestURL: String = ""
    @SerializedName("resourceType")
    var resourceType: String = ""
    @SerializedName("remoteIP")
    var remoteIP: String = ""
    /**
     * -1 stands for a port that was never filled in, since a real port is never negative.
     */
    @SerializedName("remotePort")
    var remotePort: Int = -1
    @SerializedName("errorMessage")
    var errorMessage: String = ""
    @SerializedName("networkProtocolName")
    var networkProtocolName: String = ""
    @SerializedName("statusCode")
    var statusCode: Int = -1
    @SerializedName("appStatus")
    var appStatus: Int = -1
    /**
     * Durations from here start at -1 rather than 0, so a stage that was never measured stays
     * distinct from one that took zero time.
     */
    @SerializedName("firstByteDuration")
    var firstByteDuration: Long = -1
    @SerializedName("taskTotalTime")
    var taskTotalTime: Long = -1
    @SerializedName("queueDuration")
    var queueDuration: Long = -1
    @SerializedName("domainLookupDuration")
    var domainLookupDuration: Long = -1
    @SerializedName("connectDuration")
    var connectDuration: Long = -1
    @SerializedName("secureConnectDuration")
    var secureConnectDuration: Long = -1
    @SerializedName("requestDuration")
    var requestDuration: Long = -1
    @SerializedName("responseDuration")
    var responseDuration: Long = -1
    @SerializedName("redirectCount")
    var redirectCount: Int = -1
    @SerializedName("resolutionMode")
    var resolutionMode: String = "0"
    /**
     * The JSON key is "SourceId" with this exact casing, which differs from the property name.
     * Consumers read the key, so a rename must keep it.
     */
    @SerializedName("SourceId")
    var sourceID: String = ""
    @SerializedName("requestID")
    var requestID: String = ""
    /**
     * The map is created empty per instance and shared by reference. Callers mutate it in place
     * rather than replacing it.
     */
    @SerializedName("responseHeader")
    var responseHeader: HashMap<String, String> = HashMap()
    @SerializedName("originalRequestHashCode")
    var originalRequestHashCode : Int = -1
    @SerializedName("method")
    var method: String = ""
    /**
     * Written under the key "TLSVersion", not "tlsVersion".
     */
    @SerializedName("TLSVersion")
    var tlsVersion: String = ""
    @SerializedName("cronetFlag")
    var cronetFlag: String = ""
    @Transient
    val netWorkUptimeMetrics: NetWorkUptimeMetrics = NetWorkUptimeMetrics()
    /**
     * Both cost fields start at -1, meaning no value was recorded.
     */
    @SerializedName("cost64KB")
    var cost64KB: Long = -1
    @SerializedName("cost128KB")
    var cost128KB: Long = -1
    @SerializedName("localIP")
    var localIP: String = ""
    @SerializedName("localPort")
    var localPort: Int = -1
    @SerializedName("enterInterceptor")
    var enterInterceptor: Long = -1
    @SerializedName("createdRequestTime")
    var createdRequestTime: Long = -1
    @SerializedName("httpdnsTag")
    var httpdnsTag: String = ""
    /**
     * Keys and values are typed Any, so the JSON Gson writes for this map depends on the runtime
     * types of the entries.
     */
    @SerializedName("extInfo")
    var extInfo: HashMap<Any, Any> = HashMap()
    @SerializedName("domain")
    var domain: String = ""
    @SerializedName("requestPath")
    var requestPath: String = ""
    /**
     * Another duration that uses -1 as its unset value, like the durations above.
     */
    @SerializedName("connectTime")
    var connectTime: Long = -1
}
