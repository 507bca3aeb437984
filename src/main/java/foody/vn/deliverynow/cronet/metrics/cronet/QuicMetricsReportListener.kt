/*
 * Turns a QUIC metrics JSON string from the CronetQuicMetricsListener callback into one custom
 * analytics event. handleQuicMetrics parses the string and passes the object to reportMetrics.
 * reportMetrics copies fixed keys into a list of string dimensions and a list of double values,
 * then builds and reports the event through LuBanSDK. Parse and report failures are caught and
 * logged, not passed back to the caller.
 */
package foody.vn.deliverynow.cronet.metrics.cronet

import com.dalveren.android.log.impl.LogManager
import com.dalveren.cronet.service.CronetQuicMetricsListener
import com.dalveren.luban.LuBanSDK
import json.toJson
import org.json.JSONObject

class QuicMetricsReportListener: CronetQuicMetricsListener {

    companion object {
        /**
         * Event id passed to newEvent; every report from this class uses it.
         */
        private const val eventType = 80001
        private const val TAG = "CronetQuicMetrics"
    }

    /**
     * Can be called directly with an already parsed object, but unlike handleQuicMetrics it
     * catches no exceptions itself.
     */
    fun reportMetrics(obj: JSONObject) {
        LogManager.debug(TAG) { "reportMetrics" }
        LogManager.debug(TAG) { obj.toJson() }
        // Neither list carries keys, so each entry is known only by its position. Adding, removing
        // or reordering a line shifts every later field for whatever reads the event.
        val dimensions = ArrayList<String>()
        val vals = ArrayList<Double>()
        // A missing key becomes "0", except connectionID, requestUrl, remoteAddress and
        // quicConnectionHostName, which fall back to an empty string. Numbers are kept as text
        // here, e.g. slowstartCount 3 becomes "3".
        dimensions.add(obj.optString("type", "0"))
        dimensions.add(obj.optString("connectionID"))
        dimensions.add(obj.optString("connectionError", "0"))
        dimensions.add(obj.optString("earlyDataReason", "0"))
        dimensions.add(obj.optString("slowstartCount", "0"))
        dimensions.add(obj.optString("slowstartNumRtts", "0"))
        dimensions.add(obj.optString("slowstartPacketsSent", "0"))
        dimensions.add(obj.optString("slowstartBytesSent", "0"))
        dimensions.add(obj.optString("slowstartPacketsLost", "0"))
        dimensions.add(obj.optString("slowstartBytesLost", "0"))
        dimensions.add(obj.optString("slowstartDuration", "0"))
        dimensions.add(obj.optString("packetsReordered", "0"))
        dimensions.add(obj.optString("maxSequenceReordering", "0"))
        dimensions.add(obj.optString("maxTimeReorderingUs", "0"))
        dimensions.add(obj.optString("sentPacketsMaxSequenceReordering", "0"))
        dimensions.add(obj.optString("tcpLossEvents", "0"))
        dimensions.add(obj.optString("blockedFramesReceived", "0"))
        dimensions.add(obj.optString("blockedFramesSent", "0"))
        dimensions.add(obj.optString("numConnectivityProbingReceived", "0"))
        dimensions.add(obj.optString("requestUrl"))
        dimensions.add(obj.optString("streamID", "0"))
        dimensions.add(obj.optString("streamError", "0"))
        dimensions.add(obj.optString("cancelReason", "0"))
        dimensions.add(obj.optString("remoteAddress", ""))
        dimensions.add(obj.optString("remotePort", "0"))
        dimensions.add(obj.optString("quicConnectionHostName", ""))

        // optDouble with no fallback yields NaN for a missing or non-numeric key, so an absent
        // metric reaches the event as NaN rather than 0.
        vals.add(obj.optDouble("timestamp"))
        vals.add(obj.optDouble("bytesSent"))
        vals.add(obj.optDouble("packetsSent"))
        vals.add(obj.optDouble("streamBytesSent"))
        vals.add(obj.optDouble("packetsDiscarded"))
        vals.add(obj.optDouble("bytesReceived"))
        vals.add(obj.optDouble("packetsReceived"))
        vals.add(obj.optDouble("streamBytesReceived"))
        vals.add(obj.optDouble("bytesRetransmitted"))
        vals.add(obj.optDouble("packetsRetransmitted"))
        vals.add(obj.optDouble("bytesSpuriouslyRetransmitted"))
        vals.add(obj.optDouble("packetsSpuriouslyRetransmitted"))
        vals.add(obj.optDouble("packetsLost"))
        vals.add(obj.optDouble("packetSpurouslyDetectedLost"))
        vals.add(obj.optDouble("bbrNumCycles"))
        vals.add(obj.optDouble("packetsDropped"))
        vals.add(obj.optDouble("cryptoRetransmitCount"))
        vals.add(obj.optDouble("lossTimeoutCount"))
        vals.add(obj.optDouble("tlpCount"))
        vals.add(obj.optDouble("rtoCount"))
        vals.add(obj.optDouble("ptoCount"))
        vals.add(obj.optDouble("minRttUs"))
        vals.add(obj.optDouble("srttUs"))
        vals.add(obj.optDouble("egressMtu"))
        vals.add(obj.optDouble("maxEgressMtu"))
        vals.add(obj.optDouble("ingressMtu"))
        vals.add(obj.optDouble("estimatedBandwidth"))

        // Each step of the chain is null-safe. If newEvent or a builder step returns null, the
        // event is dropped without any error or log.
        LuBanSDK.customEvent().newEvent(eventType)?.withDimensions(dimensions)?.withValues(vals)?.report()
    }

    /**
     * Invalid JSON makes the JSONObject constructor throw. That exception, and any thrown inside
     * reportMetrics, is logged at info level with only its message and then swallowed, so the
     * caller never sees a failure.
     */
    override fun handleQuicMetrics(metrics: String) {
        try {
            reportMetrics(JSONObject(metrics))
        } catch (e: Exception) {
            LogManager.info(TAG) { "handleQuicMetrics " + e.message }
        }
    }
}
