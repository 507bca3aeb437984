/*
 * Turns the JSON metrics string that Cronet hands to onRequestFinished into a NetInfo record and
 * passes it on to reporting, debug logs and the timeout counter. buildNetInfo fixes the order of
 * the steps: fields are parsed from the JSON, the current network type is attached, uptime-based
 * durations may overwrite the parsed ones, defaults and the framework name are applied, and zero
 * timestamps are normalized last. replaceOkHttpUptimeDuration and reportTimeoutCount each parse
 * the same string again, so each step handles bad input on its own by logging or returning early.
 * Because the listener is an object, its two debug counters are shared across every request.
 */
package foody.vn.deliverynow.cronet.metrics.cronet

import android.text.TextUtils
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import foody.vn.deliverynow.apm.network.NetworkTimeoutReporter
import foody.vn.deliverynow.cronet.metrics.test.DebugHttpRequestLogs
import foody.vn.deliverynow.cronet.metrics.tools.CronetUtils
import foody.vn.deliverynow.cronet.metrics.tools.NetworkTypeMapper
import json.optInt
import json.optJsonElement
import json.optString
import json.toJson
import json.toJsonObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object CronetMetricsListener : CronetEventListener {

    /**
     * Shared by all requests and advanced only in logInDebug, so both stay at zero unless the app
     * is debuggable; together they give the running average printed as aveTotal.
     */
    private var requestCount: Long = 0L
    private var totalTaskTime: Long = 0L

    /**
     * Order matters here: replaceOkHttpUptimeDuration reads baseNetworkFramework, which only
     * parseFromMetrics sets. normalizeTimes runs last, so it sees the parsed statusCode and
     * localCache and turns any timestamps still at zero into -1.
     */
    private fun buildNetInfo(jsonMetrics: String): NetInfo {
        val netInfo = NetInfo()
        parseFromMetrics(jsonMetrics, netInfo)
        processNetworkStatus(netInfo)
        replaceOkHttpUptimeDuration(jsonMetrics, netInfo)
        with(CronetUtils) { netInfo.fillDefaults() }
        netInfo.networkFramework = "Cronet"
        normalizeTimes(netInfo)
        return netInfo
    }

    /**
     * Called once per finished request with the raw metrics JSON. The NetInfo is reported before
     * it is recorded or logged, and timeout counting works from the raw string rather than from
     * the built record.
     */
    override fun onRequestFinished(jsonMetrics: String) {
        LogManager.debug("CronetMonitorMetricsListener") {
            "onRequestFinished"
        }
        val netInfo = buildNetInfo(jsonMetrics)
        with(CronetUtils) { netInfo.reportToApms() }
        DebugHttpRequestLogs.record(netInfo)
        reportTimeoutCount(jsonMetrics)
        if (AppContextHolder.debuggable) {
            logInDebug(netInfo)
        }
    }

    private fun logInDebug(netInfo: NetInfo) {
        // requestCount is raised before the division below, so aveTotal never divides by zero; for
        // example, task times 120 and 80 give a total of 200 and a count of 2, so aveTotal is 100,
        // with integer division dropping any remainder.
        requestCount++
        totalTaskTime += netInfo.taskTotalTime
        LogManager.debug("CronetMonitorMetricsListener") {
            "[Net] total:" + netInfo.taskTotalTime +
                " queue:" + netInfo.queueDuration +
                " dns:" + netInfo.domainLookupDuration +
                " connect:" + netInfo.connectDuration +
                " firstByte:" + netInfo.firstByteDuration +
                " response:" + netInfo.responseDuration +
                " frm:" + netInfo.baseNetworkFramework +
                " aveTotal:" + totalTaskTime / requestCount +
                " Url:" + netInfo.requestUrl +
                " queueTime:" + netInfo.queueStartTime
        }
        LogManager.debug("CronetMonitorMetricsListener") {
            netInfo.toJson()
        }
    }

    private fun reportTimeoutCount(jsonMetrics: String) {
        LogManager.debug("CronetMonitorMetricsListener") {
            "notifyMetricsListenerOnFinish() >>> $jsonMetrics"
        }
        // runCatching is inline, so the early returns leave reportTimeoutCount itself; unparsable
        // JSON or a missing uptimeStamps entry means nothing is reported, and any thrown exception
        // is swallowed.
        runCatching {
            val json = jsonMetrics.toJsonObject() ?: return
            json.optJsonElement("uptimeStamps") ?: return
            val errorCode = json.optInt("errorCode")
            val protocolName = json.optString("networkProtocolName", "unknown")
            // The report runs in a coroutine on the main dispatcher, and its first argument is
            // true only when errorCode is 7.
            GlobalScope.launch(AppDispatchers.main()) {
                NetworkTimeoutReporter.report(
                    errorCode == 7,
                    protocolName,
                    3,
                )
            }
        }
    }

    /**
     * If the string is not valid JSON, the error is logged, netInfo is left untouched and null is
     * returned. Missing keys fall back to the opt defaults: zero or empty for most fields, -1 for
     * statusCode, remotePort and responseDuration, "0" for baseNetworkFramework and
     * resolutionMode, and "Null" for interceptorsInfo.
     */
    private fun parseFromMetrics(jsonMetrics: String, netInfo: NetInfo): JSONObject? {
        val metricsJson = try {
            JSONObject(jsonMetrics)
        } catch (e: Exception) {
            LogManager.info("CronetMonitorMetricsListener") { e.message.toString() }
            null
        }
        metricsJson?.run {
            netInfo.statusCode = optInt("statusCode", -1)
            netInfo.remotePort = optInt("remotePort", -1)
            netInfo.queueStartTime = optLong("queueStartTime")
            netInfo.requestUrl = optString("requestURL")
            netInfo.domain = optString("domain")
            netInfo.resourceType = optString("resourceType")
            netInfo.requestStartTime = optLong("requestStartTime")
            netInfo.requestBodyStartTime = optLong("requestBodyStartTime")
            netInfo.requestEndTime = optLong("requestEndTime")
            netInfo.requestDuration = optLong("requestDuration")
            netInfo.connectStartTime = optLong("connectStartTime")
            netInfo.connectEndTime = optLong("connectEndTime")
            netInfo.connectDuration = optLong("connectDuration")
            netInfo.secureConnectionStartTime = optLong("secureConnectionStartTime")
            netInfo.secureConnectionEndTime = optLong("secureConnectionEndTime")
            netInfo.secureConnectDuration = optLong("secureConnectDuration")
            netInfo.tcpConnectCost = optLong("tcpConnectCost")
            netInfo.domainLookupStartTime = optLong("domainLookupStartTime")
            netInfo.domainLookupEndTime = optLong("domainLookupEndTime")
            netInfo.domainLookupDuration = optLong("domainLookupDuration")
            netInfo.queueDuration = optLong("queueDuration")
            netInfo.fetchStartTime = optLong("fetchStartTime")
            netInfo.callEndTime = optLong("callEndTime")
            netInfo.networkProtocolName = optString("networkProtocolName")
            netInfo.baseNetworkFramework = optString("baseNetworkFramework", "0")
            netInfo.remoteIP = optString("remoteIP")
            // The key is read as SourceId, with this exact capitalization.
            netInfo.sourceID = optString("SourceId")
            netInfo.method = optString("method")
            netInfo.TLSVersion = optString("TLSVersion")
            netInfo.responseStartTime = optLong("responseStartTime")
            netInfo.responseBodyStartTime = optLong("responseBodyStartTime")
            netInfo.firstByteDuration = optLong("firstByteDuration")
            netInfo.responseEndTime = optLong("responseEndTime")
            netInfo.taskTotalTime = optLong("taskTotalTime")
            netInfo.taskBytesSent = optLong("taskBytesSent")
            netInfo.taskBytesReceived = optLong("taskBytesReceived")
            netInfo.localCache = optInt("localCache")
            netInfo.reusedConnection = optInt("reusedConnection")
            netInfo.secureConnection = optInt("secureConnection")
            netInfo.redirectCount = optInt("redirectCount")
            netInfo.resolutionMode = optString("resolutionMode", "0")
            netInfo.errorCause = optString("errorCause")
            netInfo.errorMessage = optString("errorMessage")
            netInfo.errorCode = optInt("errorCode")
            netInfo.requestID = optString("requestID")
            netInfo.responseDuration = optLong("responseDuration", -1)
            netInfo.interceptorsInfo = optString("interceptorCost", "Null")
            // connectFailedMsg is appended to whatever networkFramework already holds rather than
            // assigned over it.
            netInfo.networkFramework += optString("connectFailedMsg", "")
        }
        return metricsJson
    }

    /**
     * A zero timestamp is treated as not recorded and becomes -1, so a connectStartTime of 0 is
     * reported as -1 while 1500 stays 1500; the duration fields are not touched here.
     */
    private fun normalizeTimes(netInfo: NetInfo) {
        netInfo.fetchStartTime = if (netInfo.fetchStartTime == 0L) -1 else netInfo.fetchStartTime
        netInfo.domainLookupStartTime = if (netInfo.domainLookupStartTime == 0L) -1 else netInfo.domainLookupStartTime
        netInfo.domainLookupEndTime = if (netInfo.domainLookupEndTime == 0L) -1 else netInfo.domainLookupEndTime
        netInfo.connectStartTime = if (netInfo.connectStartTime == 0L) -1 else netInfo.connectStartTime
        netInfo.connectEndTime = if (netInfo.connectEndTime == 0L) -1 else netInfo.connectEndTime
        netInfo.secureConnectionStartTime = if (netInfo.secureConnectionStartTime == 0L) -1 else netInfo.secureConnectionStartTime
        netInfo.secureConnectionEndTime = if (netInfo.secureConnectionEndTime == 0L) -1 else netInfo.secureConnectionEndTime
        netInfo.requestStartTime = if (netInfo.requestStartTime == 0L) -1 else netInfo.requestStartTime
        netInfo.requestEndTime = if (netInfo.requestEndTime == 0L) -1 else netInfo.requestEndTime
        netInfo.callEndTime = if (netInfo.callEndTime == 0L) -1 else netInfo.callEndTime
        netInfo.responseStartTime = if (netInfo.responseStartTime == 0L) -1 else netInfo.responseStartTime
        netInfo.responseEndTime = if (netInfo.responseEndTime == 0L) -1 else netInfo.responseEndTime
        // org.json's optString yields the text "null" for a JSON null value, and that text is
        // cleared to an empty string here.
        netInfo.TLSVersion = if (netInfo.TLSVersion == "null") "" else netInfo.TLSVersion
        val networkBandwidth = netInfo.networkBandwidth
        // An empty bandwidth becomes "-1"; any other value is kept as it is.
        if (networkBandwidth.isEmpty()) {
            netInfo.networkBandwidth = "-1"
        } else {
            netInfo.networkBandwidth = networkBandwidth
        }
        // A statusCode of -1 is the parse default when the key is absent, so a record with
        // localCache 1 and statusCode -1 ends up with 200.
        if (netInfo.statusCode == -1) {
            // 此处做一个特殊处理，如果来自缓存，设置 statusCode 为 200
            if (netInfo.localCache == 1) {
                netInfo.statusCode = 200
            }
        }
    }

    /**
     * Stores the network type code as a string. If the lookup throws, the exception is logged and
     * networkStatus keeps its previous value; an empty result in either case falls back to "4".
     */
    private fun processNetworkStatus(netInfo: NetInfo) {
        try {
            LogManager.debug("CronetMonitorMetricsListener") {
                "${netInfo.requestUrl}, ${netInfo.statusCode}"
            }
            netInfo.networkStatus = "" + NetworkTypeMapper.getNetworkTypeCode()
        } catch (e: Exception) {
            LogManager.info("CronetMonitorMetricsListener") { e.toString() }
        }
        if (TextUtils.isEmpty(netInfo.networkStatus)) {
            netInfo.networkStatus = "4"
        }
    }

    /**
     * Runs only when baseNetworkFramework is "4". The nested uptimeStamps object supplies
     * durations that replace the parsed ones only when they are positive, so a zero or missing
     * value keeps the earlier figure.
     */
    private fun replaceOkHttpUptimeDuration(jsonMetrics: String, netInfo: NetInfo) {
        if (netInfo.baseNetworkFramework != "4") {
            return
        }
        try {
            val metricsJson = JSONObject(jsonMetrics)
            // If uptimeStamps is absent, optString returns an empty string and JSONObject then
            // throws; the catch below logs it and no fields are changed.
            val uptimeJson = JSONObject(metricsJson.optString("uptimeStamps"))
            val queueDuration = uptimeJson.optLong("queueDuration")
            val domainLookupDuration = uptimeJson.optLong("domainLookupDuration")
            val connectDuration = uptimeJson.optLong("connectDuration")
            val secureConnectDuration = uptimeJson.optLong("secureConnectDuration")
            val firstByteDuration = uptimeJson.optLong("firstByteDuration")
            // Response time is derived from two stamps: for example, an end of 950 and a start of
            // 900 give 50, while a result of zero or less leaves responseDuration as parsed.
            val responseDuration = uptimeJson.optLong("responseEndTime") - uptimeJson.optLong("responseStartTime")
            val taskTotalTime = uptimeJson.optLong("taskTotalTime")

            if (queueDuration > 0) {
                netInfo.queueDuration = queueDuration
            }
            if (domainLookupDuration > 0) {
                netInfo.domainLookupDuration = domainLookupDuration
            }
            if (connectDuration > 0) {
                netInfo.connectDuration = connectDuration
            }
            if (secureConnectDuration > 0) {
                netInfo.secureConnectDuration = secureConnectDuration
            }
            if (firstByteDuration > 0) {
                netInfo.firstByteDuration = firstByteDuration
            }
            if (responseDuration > 0) {
                netInfo.responseDuration = responseDuration
            }
            if (taskTotalTime > 0) {
                netInfo.taskTotalTime = taskTotalTime
            }
        } catch (e: Exception) {
            LogManager.info("CronetMonitorMetricsListener") { e.message.toString() }
        }
    }
}
