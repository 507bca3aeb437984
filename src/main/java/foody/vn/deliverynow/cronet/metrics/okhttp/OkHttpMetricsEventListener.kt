/*
 * Records the timing and outcome of each OkHttp call in one NetworkMetricsData and reports it when
 * the call ends or fails. Every callback first checks isMonitor, then stores uptimeMillis()
 * readings as strings in the matching start or end fields. The dnsStarted and connectionStarted
 * flags, set during the call, let record() work out the cache and connection-reuse flags. record()
 * runs from callEnd (skipped for canceled calls) or callFailed, and hands the metrics to a
 * background coroutine that converts and reports them. The companion builds a factory whose lambda
 * creates a new listener each time it is invoked.
 */
package foody.vn.deliverynow.cronet.metrics.okhttp

import android.os.SystemClock.uptimeMillis
import core.AppContextHolder
import com.dalveren.android.base.common.UuidGenerator
import com.dalveren.android.cronet.service.AppEventListenerFactory
import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import foody.vn.deliverynow.apm.network.ApmEventListenerFactory
import foody.vn.deliverynow.cronet.metrics.test.DebugHttpRequestLogs
import foody.vn.deliverynow.cronet.metrics.tools.CronetUtils
import foody.vn.deliverynow.cronet.metrics.tools.NetworkTypeMapper
import foody.vn.deliverynow.cronet.metrics.tools.urlsplitter.UrlSplitter
import foody.vn.deliverynow.global.config.AppConfigHolder
import java.io.IOException
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.Proxy
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLProtocolException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

/**
 * One instance holds the state for one call, so it must not be shared between calls.
 */
class OkHttpMetricsEventListener : EventListener() {
    /**
     * The single mutable record that every callback writes into and record() finally reports.
     */
    private val metrics = NetworkMetricsData(
        protocolName = Protocol.HTTP_2.toString(), frameWork = 4, usedCronet = 0
    )
    /**
     * Built on first use, so calls that are not monitored never create a splitter.
     */
    private val urlSplitter by lazy { UrlSplitter() }

    /**
     * Stays false when no DNS lookup happens; record() then reports reusedConnection = 1.
     */
    private var dnsStarted = false
    /**
     * Set by dnsStart, connectStart and requestHeadersStart; if all three are skipped, record()
     * reports localCache = 1.
     */
    private var connectionStarted = false

    /**
     * Assigned only inside the debug-log lambda in callStart, so it keeps its initial value
     * whenever that lambda is not run.
     */
    private var logPrefix = ""

    // Whether monitoring is enabled. Read via `isMonitor` instead.
    private val monitorEnabled = LazyFactory.create {
        // Debug builds with HTTP logs opened turn monitoring on whatever the remote config says.
        if (AppContextHolder.debuggable && DebugHttpRequestLogs.openHttpLogs) {
            return@create true
        }

        // Otherwise monitoring needs the toggle to be present and networkMonitorOn to be exactly
        // true; a missing toggle counts as off.
        return@create AppConfigHolder.getAppConfigManager().getCurrentConfig().lubanApmsToggle?.networkMonitorOn == true
    }

    private val isMonitor: Boolean
        get() = monitorEnabled.value


    override fun callStart(call: Call) {
        super.callStart(call)
        // Returning here in every callback leaves metrics at their defaults and means record() is
        // never reached.
        if (!isMonitor) return

        val url = call.request().url().toString()
        // Only the stripped URL is stored; the full URL is used just for the https check and the
        // log prefix.
        metrics.requestUrl = urlSplitter.stripParams(url)
        // Starts at -1 so the first connectionAcquired brings it to 0. For example, a request
        // followed by one redirect acquires twice and ends at 1.
        metrics.redirectCount = -1
        metrics.queueStartTime = uptimeMillis().toString()
        // A case-sensitive prefix check on the full URL string.
        metrics.secureConnection = if (url.startsWith("https://")) 1 else 0

        LogManager.debug("OkHttpMetricsEventListener") {
            logPrefix = "[${UuidGenerator.randomId()}] url: $url"
            "callStart: $logPrefix"
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (!isMonitor) return

        // Canceled calls return before record(), so nothing is reported for them.
        if (call.isCanceled) {
            LogManager.debug("OkHttpMetricsEventListener") { "callEnd called, CALL CANCELED. $logPrefix" }
            return
        }

        LogManager.debug("OkHttpMetricsEventListener") { "callEnd: $logPrefix" }
        record()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (!isMonitor) return

        // errorCodeOf tests subclasses before their parents: SSLHandshakeException gives 11 rather
        // than SSLException's 10, and BindException gives 17 rather than SocketException's 6.
        // Exceptions it does not list give 16.
        metrics.errorCode = errorCodeOf(ioe)
        metrics.errorCause = ioe.cause?.message
        // Falls back from the exception's message to its cause's message, then to fixed text, so
        // errorMessage is never null.
        metrics.errorMessage = ioe.message ?: ioe.cause?.message ?: "can't find error message from okhttp"
        LogManager.debug("OkHttpMetricsEventListener") { "callFailed: $logPrefix" }
        record()
    }

    /* DNS */

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (!isMonitor) return

        // A lookup implies network work, so the call is also marked as not served from cache.
        connectionStarted = true
        dnsStarted = true
        val currentTime = uptimeMillis().toString()
        // assume the queue ends when the DNS lookup starts
        metrics.queueEndTime = currentTime
        // Uses the same reading as queueEndTime, so the two values are equal.
        metrics.domainLookupStartTime = currentTime

        LogManager.debug("OkHttpMetricsEventListener") { "dnsStart: $logPrefix" }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (!isMonitor) return

        metrics.domainLookupEndTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") {
            // Each address is followed by a comma, so two addresses log as "a,b,".
            val ips = StringBuilder()
            for (address in inetAddressList) {
                ips.append(address.hostAddress)
                ips.append(",")
            }
            "dnsEnd: $logPrefix, ip: [$ips]"
        }
    }

    /* Connect */

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (!isMonitor) return

        try {
            // A failed socket lookup is logged and leaves remoteIP unchanged; the redirect count
            // below is still incremented.
            metrics.remoteIP = connection.socket().inetAddress.hostAddress
        } catch (e: Exception) {
            LogManager.error("OkHttpMetricsEventListener") { e.message.toString() }
        }
        // redirectCount is initially -1 so we increase by 1 everytime connectionAcquired called
        metrics.redirectCount += 1
        metrics.redirectCount

        LogManager.debug("OkHttpMetricsEventListener") { "connectionAcquired: $logPrefix" }
        // A pooled connection skips DNS, so the queue is taken to end when the connection is
        // acquired.
        if (!dnsStarted) {
            // Don't have connectionStart or dnsLook up so arbitrary value for queueEndTime
            metrics.queueEndTime = uptimeMillis().toString()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (!isMonitor) return

        connectionStarted = true
        LogManager.debug("OkHttpMetricsEventListener") {
            "connectStart: $logPrefix, addr=${inetSocketAddress.address.hostAddress}"
        }
        // Overwritten on each connect attempt, so after a retry to another route the latest
        // attempt's start is kept.
        metrics.connectStartTime = uptimeMillis().toString()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!isMonitor) return

        // A failed attempt also stamps connectEndTime, which a later successful connectEnd
        // overwrites.
        metrics.connectEndTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") { "connectFailed: $logPrefix" }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!isMonitor) return

        metrics.connectEndTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") { "connectEnd: $logPrefix" }
    }

    /* Connect Secure */

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (!isMonitor) return

        // Only called for TLS connections, so plain HTTP calls leave both secure timestamps unset.
        metrics.secureConnectionStartTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") { "secureConnectStart: $logPrefix" }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (!isMonitor) return

        metrics.secureConnectionEndTime = uptimeMillis().toString()
        val str = StringBuilder()
        // A null handshake leaves the log suffix empty.
        handshake?.let {
            str.append(": ").append(it)
        }
        LogManager.debug("OkHttpMetricsEventListener") { "secureConnectEnd, $logPrefix, $str," }
    }

    /* Request */

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (!isMonitor) return

        connectionStarted = true
        LogManager.debug("OkHttpMetricsEventListener") { "requestHeadersStart: $logPrefix" }
        metrics.requestStartTime = uptimeMillis().toString()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (!isMonitor) return

        // The presence of this header alone sets the mode to 1; this listener never resets it.
        if (request.headers().get("SHOPEE_HTTP_DNS_MODE") != null) {
            metrics.dnsResolutionMode = 1
        }
        // For a request with a body, requestBodyEnd later overwrites this, so requestEndTime marks
        // the end of the body.
        metrics.requestEndTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") { "requestHeadersEnd: $logPrefix" }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (!isMonitor) return

        metrics.requestEndTime = uptimeMillis().toString()
        // Byte counts are stored as strings, like the timestamps.
        metrics.taskBytesSent = byteCount.toString()
        LogManager.debug("OkHttpMetricsEventListener") { "requestBodyEnd: $logPrefix" }
    }

    /* Response */

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (!isMonitor) return

        // Stamped when reading response headers begins; responseEndTime is set from the headers
        // end and then the body end.
        metrics.responseStartTime = uptimeMillis().toString()
        LogManager.debug("OkHttpMetricsEventListener") { "responseHeadersStart: $logPrefix" }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (!isMonitor) return

        // A response that is never read to the end of its body keeps the headers-end time here.
        metrics.responseEndTime = uptimeMillis().toString()
        metrics.statusCode = response.code()
        LogManager.debug("OkHttpMetricsEventListener") { "responseHeadersEnd: $logPrefix" }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        if (!isMonitor) return

        // Overwrites the headers-end time, so a fully read response reports when its body
        // finished.
        metrics.responseEndTime = uptimeMillis().toString()
        metrics.taskBytesReceived = byteCount.toString()
        LogManager.debug("OkHttpMetricsEventListener") { "responseBodyEnd: $logPrefix, byteCount=$byteCount" }
    }

    // Reports the collected metrics from a global coroutine.
    private fun record() {
        // Taken before the coroutine starts, so it reflects when the call finished, not when the
        // report was sent.
        metrics.callEndTime = uptimeMillis().toString()
        // For example, a pooled connection sends headers without DNS, giving localCache 0 and
        // reusedConnection 1. A call with no network events gives 1 for both.
        metrics.localCache = if (!connectionStarted) 1 else 0
        metrics.reusedConnection = if (!dnsStarted) 1 else 0

        // The same metrics object is read on a background dispatcher after this method returns.
        // Network status is therefore taken at report time, not at request time.
        GlobalScope.launch(AppDispatchers.background()) {
            metrics.networkStatus = NetworkTypeMapper.getNetworkTypeCode()
            with(CronetUtils) {
                val data: NetInfo = metrics.toNetInfo()
                // The converted NetInfo is both reported and added to the debug request deque.
                data.reportToApms()
                DebugHttpRequestLogs.addToDeque(data)
            }
        }
    }

    // Maps an exception to the error code reported with the metrics.
    private fun errorCodeOf(e: Exception) = when (e) {
        is BindException -> 17
        is ConnectException -> 1
        is NoRouteToHostException -> 3
        is PortUnreachableException -> 4
        is SocketException -> 6
        is HttpRetryException -> 2
        is ProtocolException -> 5
        is SocketTimeoutException -> 7
        is UnknownHostException -> 8
        is UnknownServiceException -> 9
        is ConnectionShutdownException -> 14
        is StreamResetException -> 15
        is SSLHandshakeException -> 11
        is SSLKeyException -> 13
        is SSLProtocolException -> 12
        is SSLException -> 10
        else -> 16
    }

    companion object {
        /**
         * Created on first access to factory and paired with the APM listener factory in a single
         * AppEventListenerFactory.
         */
        private val defaultFactory = LazyFactory.create {
            AppEventListenerFactory(
                listeners = mutableListOf(
                    EventListener.Factory { _ -> OkHttpMetricsEventListener() },
                    ApmEventListenerFactory
                )
            )
        }
        /**
         * Each read returns defaultFactory's value, so callers do not build the listener list
         * themselves.
         */
        val factory: AppEventListenerFactory get() = defaultFactory.value
    }
}
