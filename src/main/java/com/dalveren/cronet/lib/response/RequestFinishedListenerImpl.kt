/*
 * Receives Cronet's per-request completion callback, copies the engine's timing, byte, address and
 * cache details into the NetWorkMetrics object attached as the request's first annotation, and
 * publishes the result as JSON. Inside onRequestFinished the order matters. Wall-clock fields and
 * byte totals are filled first. RequestMetricsDuration.calDuration then adds uptime-based
 * durations to the same object, and the TLS and protocol helpers add labels. Only after that does
 * cronetListener serialize the object once per registered metrics listener, each copy carrying an
 * extra uptimeStamps object. Requests whose metrics are flagged abortMetrics are only logged and
 * never published.
 */
package com.dalveren.cronet.lib.response

import android.app.ActivityManager
import android.text.TextUtils
import com.dalveren.cronet.lib.CronetFactory
import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import com.dalveren.cronet.lib.utils.GlobalValues
import com.dalveren.cronet.lib.utils.JsonHelper
import com.dalveren.cronet.lib.utils.LogUtils
import java.util.ArrayList
import java.util.concurrent.Executor
import org.chromium.net.RequestFinishedInfo
import org.chromium.net.impl.CronetMetrics
import org.json.JSONObject

/**
 * Cronet runs onRequestFinished on the executor passed to the base class, so all the work below
 * happens on that executor.
 */
class RequestFinishedListenerImpl(executor: Executor): RequestFinishedInfo.Listener(executor) {

  override fun onRequestFinished(info: RequestFinishedInfo) {
    val listObj = info.annotations
    // Annotations must be a non-empty ArrayList, and only element 0 is examined; any other shape
    // makes the callback return without reporting anything.
    if (listObj == null || listObj !is ArrayList<*> || listObj.isEmpty()) {
      return
    }
    if (listObj[0] !is NetWorkMetrics) {
      return
    }
    val apmsMetrics = listObj[0] as NetWorkMetrics
    // An aborted request writes one debug line with its ID and URL, and no listener is notified.
    if (apmsMetrics.abortMetrics) {
      LogUtils.d("RetryRequest abort metrics: " + apmsMetrics.requestID + " " + apmsMetrics.requestURL)
      return
    }

    val cronetMetrics = info.metrics as? CronetMetrics
    // Stores 1 when the process is in the foreground when the callback runs and 0 otherwise (see
    // currentAppStatus).
    apmsMetrics.appStatus = currentAppStatus()
    apmsMetrics.reusedConnection = if (cronetMetrics!!.socketReused) 1 else 0

    // dereference entity and get value
    val fetchStartTime = cronetMetrics!!.requestStart
    // Each Cronet timestamp is a nullable Date turned into epoch milliseconds; a null phase leaves
    // the matching NetWorkMetrics field at whatever value it already held.
    if (fetchStartTime != null) {
      apmsMetrics.fetchStartTime = cronetMetrics!!.requestStart!!.time
    }
    if (cronetMetrics!!.sendingStart != null) {
      apmsMetrics.requestStartTime = cronetMetrics!!.sendingStart!!.time
    }
    if (cronetMetrics!!.sendingEnd != null) {
      apmsMetrics.requestEndTime = cronetMetrics!!.sendingEnd!!.time
    }
    val domainLookupStartTime = cronetMetrics!!.dnsStart
    if (domainLookupStartTime != null) {
      apmsMetrics.domainLookupStartTime = cronetMetrics!!.dnsStart!!.time
    }
    val domainLookupEndTime = cronetMetrics!!.dnsEnd
    if (domainLookupEndTime != null) {
      apmsMetrics.domainLookupEndTime = cronetMetrics!!.dnsEnd!!.time
    }
    val connectStartTime = cronetMetrics!!.connectStart
    if (connectStartTime != null) {
      apmsMetrics.connectStartTime = cronetMetrics!!.connectStart!!.time
    }
    val connectEndTime = cronetMetrics!!.connectEnd
    if (connectEndTime != null) {
      apmsMetrics.connectEndTime = cronetMetrics!!.connectEnd!!.time
    }
    val receivedByteCount = cronetMetrics!!.receivedByteCount
    if (receivedByteCount != null) {
      apmsMetrics.taskBytesReceived = cronetMetrics!!.receivedByteCount!!
    }
    val sentByteCount = cronetMetrics!!.sentByteCount
    if (sentByteCount != null) {
      apmsMetrics.taskBytesSent = cronetMetrics!!.sentByteCount!!
    }
    val secureConnectionStartTime = cronetMetrics!!.sslStart
    if (secureConnectionStartTime != null) {
      apmsMetrics.secureConnectionStartTime = cronetMetrics!!.sslStart!!.time
    }
    val secureConnectionEndTime = cronetMetrics!!.sslEnd
    if (secureConnectionEndTime != null) {
      apmsMetrics.secureConnectionEndTime = cronetMetrics!!.sslEnd!!.time
    }
    val responseStartTime = cronetMetrics!!.responseStart
    if (responseStartTime != null) {
      apmsMetrics.responseStartTime = cronetMetrics!!.responseStart!!.time
    }
    if (cronetMetrics!!.requestEnd != null) {
      apmsMetrics.responseEndTime = cronetMetrics!!.requestEnd!!.time
    }
    // callEndTime mirrors responseEndTime, so when requestEnd is null both keep the earlier
    // responseEndTime value.
    apmsMetrics.callEndTime = apmsMetrics.responseEndTime

    if (cronetMetrics!!.remoteIP != null) {
      apmsMetrics.remoteIP = cronetMetrics!!.remoteIP!!
    }
    if (cronetMetrics!!.remotePort != null) {
      apmsMetrics.remotePort = cronetMetrics!!.remotePort!!
    }
    if (cronetMetrics!!.localIP != null) {
      apmsMetrics.localIP = cronetMetrics!!.localIP!!
    }
    if (cronetMetrics!!.localPort != null) {
      apmsMetrics.localPort = cronetMetrics!!.localPort!!
    }
    // httpdnsTag is only ever set to "1" here; when fromHttpDns is false the existing tag is left
    // untouched.
    if (cronetMetrics!!.fromHttpDns) {
      apmsMetrics.httpdnsTag = "1"
    }
    val responseInfo = info.responseInfo
    if (responseInfo != null) {
      apmsMetrics.localCache = if (responseInfo.wasCached()) 1 else 0
    }
    // This check runs even when responseInfo is null, so a localCache of 1 set earlier still
    // forces statusCode to -1.
    if (apmsMetrics.localCache == 1) {
      apmsMetrics.statusCode = -1
    }

    // For example, 300 bytes sent and 1200 received give a taskTotalDataUsage of 1500.
    apmsMetrics.taskTotalDataUsage = apmsMetrics.taskBytesSent + apmsMetrics.taskBytesReceived
    apmsMetrics.cronetFlag += ";init=" + GlobalValues.INIT_ADVNACED

    // calDuration must run before cronetListener, because it fills the durations and the uptime
    // object that get serialized there.
    RequestMetricsDuration.calDuration(cronetMetrics, apmsMetrics)
    checkTlsVersion(apmsMetrics, cronetMetrics)
    checkProtocol(apmsMetrics, cronetMetrics)

    cronetListener(apmsMetrics)
  }

  private fun cronetListener(metrics: NetWorkMetrics) {
    try {
      // Each listener gets its own freshly serialized JSON. Any exception, including a null
      // factory or map, is printed and ends delivery to the remaining listeners.
      val listenerMap = CronetFactory.get()?.getMetricsListeners()
      for (entry in listenerMap!!.entries) {
        val metricsJson = JSONObject(JsonHelper.toJson(metrics))
        setUptimesStamp(metrics, metricsJson)
        entry.value.onRequestFinished(metricsJson.toString())
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  private fun currentAppStatus(): Int {
    // getMyMemoryState fills importance for this process. Android gives more important states
    // lower numbers, so anything ranked below foreground (visible, service, cached) yields 0.
    val info = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(info)
    return if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 0 else 1
  }

  /**
   * Adds the serialized NetWorkUptimeMetrics under the uptimeStamps key; if serialization fails,
   * the JSON is sent without that key.
   */
  private fun setUptimesStamp(apmsMetrics: NetWorkMetrics, metricsJson: JSONObject?) {
    try {
      metricsJson!!.put("uptimeStamps", JSONObject(JsonHelper.toJson(apmsMetrics.netWorkUptimeMetrics)))
    } catch (e: java.lang.Exception) {
    }
  }

  /**
   * A protocol name already set on the metrics is kept; only an empty one is replaced by Cronet's
   * alternateProtocolName, when that is non-null.
   */
  private fun  checkProtocol(apmsMetrics: NetWorkMetrics, cronetMetrics: CronetMetrics?) {
    if (TextUtils.isEmpty(apmsMetrics.networkProtocolName) && cronetMetrics != null) {
      val alternateProtocol = cronetMetrics.alternateProtocolName
      if (alternateProtocol != null) {
        apmsMetrics.networkProtocolName = alternateProtocol
      }
    }
  }

  /**
   * Always assigns tlsVersion. QUIC (7) is labelled TLSv1.3, and any code outside 1..8, such as 0,
   * becomes "Unknown".
   */
  private fun checkTlsVersion(apmsMetrics: NetWorkMetrics, cronetMetrics: CronetMetrics) {
    var tlsCiphers: String? = null
    when (cronetMetrics.tlSversion) {
      SSL_CONNECTION_VERSION_SSL2 -> tlsCiphers = "SSLv2"
      SSL_CONNECTION_VERSION_SSL3 -> tlsCiphers = "SSLv3"
      SSL_CONNECTION_VERSION_TLS1 -> tlsCiphers = "TLSv1.0"
      SSL_CONNECTION_VERSION_TLS1_1 -> tlsCiphers = "TLSv1.1"
      SSL_CONNECTION_VERSION_TLS1_2 -> tlsCiphers = "TLSv1.2"
      SSL_CONNECTION_VERSION_TLS1_3 -> tlsCiphers = "TLSv1.3"
      SSL_CONNECTION_VERSION_QUIC -> tlsCiphers = "TLSv1.3"
      SSL_CONNECTION_VERSION_MAX -> tlsCiphers = "Max"
      else -> tlsCiphers = "Unknown"
    }
    apmsMetrics.tlsVersion = tlsCiphers
  }

  /**
   * Numeric codes matched against CronetMetrics.tlSversion in checkTlsVersion.
   */
  companion object {
    const val SSL_CONNECTION_VERSION_SSL2 = 1
    const val SSL_CONNECTION_VERSION_SSL3 = 2
    const val SSL_CONNECTION_VERSION_TLS1 = 3
    const val SSL_CONNECTION_VERSION_TLS1_1 = 4
    const val SSL_CONNECTION_VERSION_TLS1_2 = 5
    const val SSL_CONNECTION_VERSION_TLS1_3 = 6
    const val SSL_CONNECTION_VERSION_QUIC = 7
    const val SSL_CONNECTION_VERSION_MAX = 8
  }
}
