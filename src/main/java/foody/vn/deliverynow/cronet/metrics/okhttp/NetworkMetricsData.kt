/*
 * Holds the timings and outcome of one HTTP call, with each property mapped to a snake_case JSON
 * key through Gson's SerializedName. Timestamps and byte counts are stored as strings, while flags
 * and codes are integers.
 */
package foody.vn.deliverynow.cronet.metrics.okhttp

import com.google.gson.annotations.SerializedName

/**
 * Defaults mark unset values. Queue times start as "-1" and framework starts as -1. Other timings,
 * byte counts, statusCode and the error texts start as null, which Gson omits under its default
 * settings. The flag fields start at 0. usedCronet has no SerializedName, so Gson writes it under
 * its own property name. All properties are constructor vars, so equals and hashCode change as
 * fields are filled in.
 */
data class NetworkMetricsData(
    @SerializedName("request_url") var requestUrl: String?=null,
    @SerializedName("protocol_name") var protocolName: String = "",
    @SerializedName("framework") var frameWork: Int = -1,
    @SerializedName("dns_mode") var dnsResolutionMode: Int = 0,
    @SerializedName("reused_connection") var reusedConnection: Int = 0,
    @SerializedName("local_cache") var localCache: Int = 0,
    @SerializedName("network_status") var networkStatus: Int = 0,
    @SerializedName("remote_ip") var remoteIP: String?=null,
    @SerializedName("queue_start") var queueStartTime: String = "-1",
    @SerializedName("queue_end") var queueEndTime: String = "-1",
    @SerializedName("dns_start") var domainLookupStartTime: String?=null,
    @SerializedName("dns_end") var domainLookupEndTime: String?=null,
    @SerializedName("connect_start") var connectStartTime: String?=null,
    @SerializedName("connect_end") var connectEndTime: String?=null,
    @SerializedName("ssl_start") var secureConnectionStartTime: String?=null,
    @SerializedName("ssl_end") var secureConnectionEndTime: String?=null,
    @SerializedName("request_start") var requestStartTime: String?=null,
    @SerializedName("request_end") var requestEndTime: String?=null,
    @SerializedName("bytes_sent") var taskBytesSent: String?=null,
    @SerializedName("response_start") var responseStartTime: String?=null,
    @SerializedName("response_end") var responseEndTime: String?=null,
    @SerializedName("bytes_received") var taskBytesReceived: String?=null,
    @SerializedName("status_code") var statusCode: Int?=null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("redirect_count") var redirectCount: Int = 0,
    @SerializedName("security_connection") var secureConnection: Int = 0,
    @SerializedName("call_end") var callEndTime: String?=null,
    @SerializedName("error_cause") var errorCause: String?=null,
    @SerializedName("error_message") var errorMessage: String?=null,
    var usedCronet: Int = 0,

)
