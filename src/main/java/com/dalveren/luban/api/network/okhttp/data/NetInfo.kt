/*
 * Holds the timings, byte counts, addresses and status of one network request as a mutable record
 * that is reported as a network monitor event. Timing and status fields start at -1 and counters
 * and flags at 0, and callers fill them in one at a time. Equality and hashing look only at
 * eventType. The companion keeps one running data-usage total for the whole process, and
 * getEstimatedBandwidth divides it by the uptime since launch.
 */
package com.dalveren.luban.api.network.okhttp.data

import android.os.SystemClock
import app.launch2.LaunchTimeSync
import app.monitor2.EventInfo
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.model.MonitorEventType

/**
 * Only eventType is in the primary constructor, so the data-class copy() and component1() carry
 * just that value; every other field of a copy starts at its default.
 */
data class NetInfo(public var eventType: Int = 0) : EventInfo(MonitorEventType.NETWORK) {
    var pageId: String = ""
    var requestUrl: String = ""
    var resourceType: String = ""
    var remoteIP: String = ""
    var remotePort: Int = -1
    var errorMessage: String = ""
    var networkProtocolName: String = ""
    var okhttpThreadNumber: String = ""
    var networkFramework: String = ""
    var baseNetworkFramework: String = ""
    var statusCode: Int = -1
    var appStatus: Int = -1
    /**
     * Durations start at -1 instead of 0, so an unset value stays distinct from a measured zero.
     */
    var firstByteDuration: Long = -1
    var taskTotalTime: Long = -1
    var queueDuration: Long = -1
    var domainLookupDuration: Long = -1
    var tcpConnectCost: Long = -1
    var connectDuration: Long = -1
    var secureConnectDuration: Long = -1
    var requestDuration: Long = -1
    var responseDuration: Long = -1
    var sessionDuration: Long = -1
    /**
     * Byte counters start at 0, unlike the timings, so they can be added to directly.
     */
    var taskBytesSent: Long = 0
    var taskBytesReceived: Long = 0
    var taskTotalDataUsage: Long = 0
    /**
     * These timestamps also stay at -1 until they are set, which makes them easy to tell apart
     * from real clock readings.
     */
    var queueStartTime: Long = -1
    var fetchStartTime: Long = -1
    var domainLookupStartTime: Long = -1
    var domainLookupEndTime: Long = -1
    var connectStartTime: Long = -1
    var connectEndTime: Long = -1
    var secureConnectionStartTime: Long = -1
    var secureConnectionEndTime: Long = -1
    var requestStartTime: Long = -1
    var requestBodyStartTime: Long = -1
    var requestEndTime: Long = -1
    var responseStartTime: Long = -1
    var responseBodyStartTime: Long = -1
    var responseEndTime: Long = -1
    var redirectCount: Int = -1
    var localCache: Int = -1
    var secureConnection: Int = 0
    var reusedConnection: Int = 0
    var receiveResult: Int = 0
    var errorCode: Int = 0
    /**
     * This is the only nullable field; it starts as an empty string, and toString prints a null
     * here as the text null.
     */
    var errorCause: String? = ""
    var isWhiteListReport: Int = 0

    /**
     * Unlike the other numeric-looking flags, this mode is held as a string whose default is "0".
     */
    var resolutionMode:String = "0"
    var requestID:String = ""
    var IPVersion:Int = 0
    var powerSaveMode:String = ""
    var sourceID:String = ""
    var networkStatus:String = ""
    var extraResponseInfo: String = ""
    var interceptorsInfo: String = ""
    var recordType: String = ""
    var callEndTime: Long = -1
    var method: String = ""
    var TLSVersion: String = ""
    var networkBandwidth: String = ""
    var extraNetworkInfo: String = ""
    var domain: String = ""
    var connectionUUID: String = ""


    /**
     * Reads the networkMonitor entry from the CcmsConfig singleton on each call, so a config
     * change shows up without rebuilding the record.
     */
    override fun getExtraConfig(): BaseExtraConfig? =
        CcmsConfig.instance.networkMonitor

    /**
     * This builds one line per field. sessionTotalDataUsage is read from the shared companion
     * counter, so it shows the process total at the time of printing, not a value belonging to
     * this record.
     */
    override fun toString(): String {
        return "\n NetInfo(" +
            "eventType='$eventType',\n" +
            " pageId='$pageId',\n" +
            " requestUrl='$requestUrl',\n" +
            " resourceType='$resourceType',\n" +
            " remoteIP='$remoteIP',\n" +
            " remotePort='$remotePort',\n" +
            " errorMessage='$errorMessage',\n" +
            " networkProtocolName='$networkProtocolName',\n" +
            " networkFramework='$networkFramework',\n" +
            " statusCode=$statusCode,\n" +
            " appStatus=$appStatus,\n" +
            " firstByteDuration=$firstByteDuration,\n" +
            " taskTotalTime=$taskTotalTime,\n" +
            " queueDuration=$queueDuration,\n" +
            " domainLookupDuration=$domainLookupDuration,\n" +
            " tcpConnectCost=$tcpConnectCost,\n" +
            " connectDuration=$connectDuration,\n" +
            " secureConnectDuration=$secureConnectDuration,\n" +
            " requestDuration=$requestDuration,\n" +
            " responseDuration=$responseDuration,\n" +
            " sessionDuration=$sessionDuration,\n" +
            " taskBytesSent=$taskBytesSent,\n" +
            " taskBytesReceived=$taskBytesReceived,\n" +
            " taskTotalDataUsage=$taskTotalDataUsage,\n" +
            " sessionTotalDataUsage=$SessionTotalDataUsage,\n" +
            " queueStartTime=$queueStartTime,\n" +
            " fetchStartTime=$fetchStartTime,\n" +
            " domainLookupStartTime=$domainLookupStartTime,\n" +
            " domainLookupEndTime=$domainLookupEndTime,\n" +
            " connectStartTime=$connectStartTime,\n" +
            " connectEndTime=$connectEndTime,\n" +
            " secureConnectionStartTime=$secureConnectionStartTime,\n" +
            " secureConnectionEndTime=$secureConnectionEndTime,\n" +
            " requestStartTime=$requestStartTime,\n" +
            " requestBodyStartTime=$requestBodyStartTime,\n" +
            " requestEndTime=$requestEndTime,\n" +
            " responseStartTime=$responseStartTime,\n" +
            " responseBodyStartTime=$responseBodyStartTime,\n" +
            " responseEndTime=$responseEndTime,\n" +
            " redirectCount=$redirectCount,\n" +
            " localCache=$localCache,\n" +
            " secureConnection=$secureConnection,\n" +
            " reusedConnection=$reusedConnection,\n" +
            " receiveResult=$receiveResult,\n" +
            " errorCode=$errorCode,\n" +
            " errorCause=$errorCause,\n" +
            " resolutionMode\t=$resolutionMode,\n" +
            " requestID=$requestID,\n" +
            " IPVersion=$IPVersion,\n" +
            " powerSaveMode=$powerSaveMode,\n" +
            " sourceID=$sourceID,\n" +
            " networkStatus=$networkStatus,\n" +
            " extraResponseInfo=$extraResponseInfo,\n" +
            " interceptorsInfo=$interceptorsInfo,\n" +
            " recordType=$recordType,\n" +
            " baseNetworkFramework=$baseNetworkFramework,\n" +
            " callEndTime=$callEndTime,\n" +
            " method=$method,\n" +
            " TLSVersion=$TLSVersion,\n" +
            " networkBandwidth=$networkBandwidth,\n" +
            " domain=$domain,\n" +
            " connectionUUID=$connectionUUID,\n" +
            " extraNetworkInfo=$extraNetworkInfo" +
            ")"
    }

    /**
     * Two records are equal when their eventType matches, whatever their other fields hold. For
     * example, two records with eventType 1 and different URLs compare equal, and a HashSet would
     * keep only the first of them.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is NetInfo) {
            eventType == other.eventType
        } else {
            false
        }
    }

    /**
     * Returns eventType, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return eventType
    }

    companion object {
        const val HTTP_DNS_MODE = "SHOPEE_HTTP_DNS_MODE"

        /**
         * One Double is shared by every instance. Both getEstimatedBandwidth and toString read it,
         * and nothing in this class adds to it.
         */
        var SessionTotalDataUsage = 0.0

        // Clamps negative values to zero.
        fun coerceNonNegative(originValue: Long): Long {
            // For example, a -1 default becomes 0 and 500 stays 500, so the unset markers can be
            // summed without going negative.
            return originValue.coerceAtLeast(0L)
        }

        /**
         * Bytes per second that the session's network records add up to so far: the session's
         * total data usage over the uptime since launch; 0 before any time has passed.
         */
        @JvmStatic
        fun getEstimatedBandwidth(): Long {
            // uptimeMillis does not count time spent in deep sleep, and the launch mark is read in
            // the same clock, so the difference is the awake time since launch in milliseconds.
            val elapsed = SystemClock.uptimeMillis() - LaunchTimeSync.launchUptimeMillis
            // The maths runs in Double and is then truncated. For example, 2,000,000 bytes over
            // 4000 ms gives 2,000,000 × 1000 / 4000 = 500,000 bytes per second. A zero or negative
            // elapsed time returns 0 and avoids dividing by zero.
            return if (elapsed > 0) (SessionTotalDataUsage * 1000 / elapsed).toLong() else 0L
        }
    }
}
