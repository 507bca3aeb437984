/*
 * Records per-call network timings, byte counts and connection details from OkHttp's event
 * callbacks, then hands the finished record to a reporter. callStart creates a NetInfo, wraps it
 * in a NetProcessInfo and registers it with the EventProcessor under the call; every later
 * callback looks that record up again and returns quietly when none is found. Wall-clock times
 * from System.currentTimeMillis go into NetInfo fields, while SystemClock.uptimeMillis readings go
 * into NetProcessInfo fields for the TCP, queue and flag arithmetic. callEnd or callFailed closes
 * the record through finalizeCallInfo, which derives summary flags and passes the record to
 * reportInner.
 */
package com.dalveren.luban.module.okhttp.business.eventlistener

import http2.AdapterFactory
import http2.OkHttpAdapter
import android.os.SystemClock
import app.context.AppContextHolder
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.reporter.ReporterType
import failure.FailureRecorder
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import app.lazy.lazySync
import netprocess.NetProcessInfo
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import app.albedor.PageTrackingInitializer
import netprocessor.CallUtils
import netprocessor.EventProcessor
import net.fendalix.NetInfoReporter

/**
 * An EventListener that fills one NetProcessInfo per call as OkHttp walks through DNS, connect,
 * TLS, request and response; nearly every callback catches Throwable and logs it instead of
 * letting it reach the caller.
 */
@Suppress("TooManyFunctions")
class OkHttpNetEventListener : EventListener() {

    /**
     * Adapter that reads the URL, headers and status code from OkHttp objects; it is resolved on
     * first use through lazySync.
     */
    val mAdapter: OkHttpAdapter by lazySync { AdapterFactory.getInstance() }
    /**
     * Holds the call-to-NetProcessInfo mapping that every callback after callStart depends on; it
     * is resolved on first use through lazySync.
     */
    val mProcess: EventProcessor by lazySync { EventProcessor.getInstance() }

    /**
     * Must run before any other callback for the call, because it is the only place a record is
     * registered.
     */
    override fun callStart(call: Call) {
        try {
            super.callStart(call)
            val cache = NetInfo()
            cache.pageId = PageTrackingInitializer.getPageInfoProvider().pageId
            // A null foreground flag counts as background, so appStatus is 1 only when the flag is
            // exactly true.
            cache.appStatus = if (AppForegroundMgr.isForegroundProcess == true) 1 else 0
            val url = mAdapter.getRequestUrl(call.request()).toString()
            // queueStartTime is the base for both queueDuration in dnsStart and taskTotalTime in
            // finalizeCallInfo.
            cache.queueStartTime = System.currentTimeMillis()
            cache.requestUrl = url
            cache.method = call.request().method()

            val dataProvider = NetProcessInfo.create(cache)
            mProcess.register(call, dataProvider)

            logVerboseInfo("callStart: $url ${System.currentTimeMillis()} ${CallUtils.getCallId(call)}")
        } catch (throwable: Throwable) {
            logErr("callStart failed ${throwable.message}")
        }
    }

    /**
     * Sets reused, fromCache and bytesTransferred, which finalizeCallInfo and connectionAcquired
     * later read as signals that a DNS lookup took place for this call.
     */
    override fun dnsStart(call: Call, domainName: String) {
        try {
            super.dnsStart(call, domainName)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.reused = true
            dataProvider.fromCache = true
            dataProvider.bytesTransferred = SystemClock.uptimeMillis()
            dataProvider.netInfo.domainLookupStartTime = System.currentTimeMillis()
            // Time from callStart to the DNS lookup, e.g. queueStartTime 1000 and lookup start
            // 1015 give queueDuration 15.
            dataProvider.netInfo.queueDuration = dataProvider.netInfo.domainLookupStartTime - dataProvider.netInfo.queueStartTime
            dataProvider.netInfo.fetchStartTime = dataProvider.netInfo.domainLookupStartTime

            logVerboseInfo("dnsStart: $domainName ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("dnsStart failed ${throwable.message}")
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        try {
            super.dnsEnd(call, domainName, inetAddressList)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            // The duration is added to rather than assigned, so when the callback fires more than
            // once for a call, each lookup's time accumulates on the cleaned-up earlier total.
            dataProvider.netInfo.domainLookupDuration = NetInfo.coerceNonNegative(dataProvider.netInfo.domainLookupDuration)
            dataProvider.netInfo.domainLookupEndTime = System.currentTimeMillis()
            dataProvider.netInfo.domainLookupDuration += dataProvider.netInfo.domainLookupEndTime - dataProvider.netInfo.domainLookupStartTime

            logDnsResults(inetAddressList)
        } catch (throwable: Throwable) {
            logErr("dnsEnd failed ${throwable.message}")
        }
    }

    /**
     * Reaching this callback marks the call as proxied, which makes connectEnd and connectFailed
     * skip their own tcpConnectCost step so the TCP part is not counted twice.
     */
    override fun secureConnectStart(call: Call) {
        try {
            super.secureConnectStart(call)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.proxied = true
            dataProvider.connectTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.tcpConnectCost = NetInfo.coerceNonNegative(dataProvider.netInfo.tcpConnectCost)
            // TCP cost runs from connectStart's dnsTime to the start of TLS, e.g. dnsTime 5000 and
            // connectTime 5040 add 40 ms.
            dataProvider.netInfo.tcpConnectCost += dataProvider.connectTime - dataProvider.dnsTime
            dataProvider.netInfo.secureConnectionStartTime = System.currentTimeMillis()
            logVerboseInfo("secureConnectStart ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("secureConnectStart failed ${throwable.message}")
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        try {
            super.secureConnectEnd(call, handshake)
            val dataProvider = mProcess.findProcessInfo(call) ?: return

            dataProvider.netInfo.secureConnectDuration = NetInfo.coerceNonNegative(dataProvider.netInfo.secureConnectDuration)
            dataProvider.netInfo.secureConnectionEndTime =System.currentTimeMillis()
            // TLS time accumulates across repeated handshakes, measured on the wall clock from
            // secureConnectionStartTime.
            dataProvider.netInfo.secureConnectDuration += dataProvider.netInfo.secureConnectionEndTime - dataProvider.netInfo.secureConnectionStartTime

            logHandshake(handshake)
        } catch (throwable: Throwable) {
            logErr("secureConnectEnd failed ${throwable.message}")
        }
    }

    /**
     * dnsTime, despite its name, is stamped here at connect start and is the uptime base for
     * tcpConnectCost in the TLS and connect callbacks.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        try {
            super.connectStart(call, inetSocketAddress, proxy)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.reused = true
            dataProvider.dnsTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.connectStartTime = System.currentTimeMillis()
            logVerboseInfo("connectStart: addr=${inetSocketAddress.address.hostAddress} ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("connectStart failed ${throwable.message}")
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        try {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            // Only plain connections add TCP cost here; for TLS calls it was already added in
            // secureConnectStart up to the handshake start.
            if (!dataProvider.proxied) {
                dataProvider.netInfo.tcpConnectCost = NetInfo.coerceNonNegative(dataProvider.netInfo.tcpConnectCost)
                dataProvider.netInfo.tcpConnectCost += SystemClock.uptimeMillis() - dataProvider.dnsTime
            }
            dataProvider.netInfo.connectDuration = NetInfo.coerceNonNegative(dataProvider.netInfo.connectDuration)
            dataProvider.netInfo.connectEndTime = System.currentTimeMillis()
            // connectDuration covers the whole connect including TLS, measured on the wall clock
            // from connectStartTime.
            dataProvider.netInfo.connectDuration += dataProvider.netInfo.connectEndTime - dataProvider.netInfo.connectStartTime
            logVerboseInfo("connectEnd ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("connectEnd failed ${throwable.message}")
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        try {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

            val dataProvider = mProcess.findProcessInfo(call) ?: return
            if (!dataProvider.proxied) {
                dataProvider.netInfo.tcpConnectCost = NetInfo.coerceNonNegative(dataProvider.netInfo.tcpConnectCost)
                dataProvider.netInfo.tcpConnectCost += SystemClock.uptimeMillis() - dataProvider.dnsTime
            }
            dataProvider.netInfo.connectDuration = NetInfo.coerceNonNegative(dataProvider.netInfo.connectDuration)
            // A failed attempt has no connectEndTime, so its duration is taken on the uptime clock
            // from dnsTime and added to any earlier attempts.
            dataProvider.netInfo.connectDuration += SystemClock.uptimeMillis() - dataProvider.dnsTime
            logVerboseInfo("connectFailed ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("connectFailed failed ${throwable.message}")
        }
    }

    /**
     * The record is looked up before the try block, so the timing updates below still run when
     * reading protocol, socket or URL throws.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        val dataProvider = mProcess.findProcessInfo(call) ?: return
        try {
            super.connectionAcquired(call, connection)
            dataProvider.netInfo.networkProtocolName = connection.protocol().toString()
            dataProvider.netInfo.remoteIP = connection.socket().inetAddress.hostAddress ?: ""
            dataProvider.netInfo.remotePort = connection.socket().port
            val url = mAdapter.getRequestUrl(call.request()).toString()
            dataProvider.secure = url.startsWith("https")
        } catch (_: Exception) {
            // connection details are best effort; timings are still recorded below
        }
        // Incremented once for every connection acquired by the call, so a call that acquires a
        // connection twice ends with a count of 2.
        dataProvider.netInfo.redirectCount += 1
        // fromCache is set only in dnsStart, so this branch runs for calls that got a connection
        // without a DNS lookup, replacing queueDuration with uptime elapsed since the record's
        // startTime.
        if (!dataProvider.fromCache) {
            dataProvider.netInfo.queueDuration = SystemClock.uptimeMillis() - dataProvider.startTime
        }
        logVerboseInfo("connectionAcquired ${System.currentTimeMillis()}")
    }

    override fun requestHeadersStart(call: Call) {
        try {
            super.requestHeadersStart(call)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.reused = true
            // waitTime is stamped here but not read anywhere in this listener.
            dataProvider.waitTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.requestStartTime = System.currentTimeMillis()
            logVerboseInfo("requestHeadersStart ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("requestHeadersStart failed ${throwable.message}")
        }

    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        try {
            super.requestHeadersEnd(call, request)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.latency = SystemClock.uptimeMillis()
            dataProvider.netInfo.requestEndTime = System.currentTimeMillis()
            // Request duration is measured from header start; requestBodyEnd recomputes it later,
            // so for requests with a body the final value covers headers plus body.
            dataProvider.netInfo.requestDuration = dataProvider.netInfo.requestEndTime - dataProvider.netInfo.requestStartTime
            // Bytes sent accumulate: the header byte count is added here and the body byte count
            // in requestBodyEnd.
            dataProvider.netInfo.taskBytesSent += mAdapter.getRequestHeaders(request).byteCount()
            logVerboseInfo("requestHeadersEnd ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("requestHeadersEnd failed ${throwable.message}")
        }
    }

    override fun requestBodyStart(call: Call) {
        try {
            super.requestBodyStart(call)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.totalTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.requestBodyStartTime = System.currentTimeMillis()
            logVerboseInfo("requestBodyStart ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("requestBodyStart failed ${throwable.message}")
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        try {
            super.requestBodyEnd(call, byteCount)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.latency = SystemClock.uptimeMillis()
            dataProvider.netInfo.requestEndTime = System.currentTimeMillis()
            dataProvider.netInfo.requestDuration = dataProvider.netInfo.requestEndTime - dataProvider.netInfo.requestStartTime
            dataProvider.netInfo.taskBytesSent += byteCount
            logVerboseInfo("requestBodyEnd ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("requestBodyEnd failed ${throwable.message}")
        }
    }

    override fun responseHeadersStart(call: Call) {
        try {
            super.responseHeadersStart(call)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.responseTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.responseStartTime = System.currentTimeMillis()
            // Time to first byte is taken from requestEndTime, so it starts at whichever of
            // requestHeadersEnd or requestBodyEnd ran last.
            dataProvider.netInfo.firstByteDuration = dataProvider.netInfo.responseStartTime - dataProvider.netInfo.requestEndTime
            logVerboseInfo("responseHeadersStart ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("responseHeadersStart failed ${throwable.message}")
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        try {
            super.responseHeadersEnd(call, response)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            // Header bytes are added to taskBytesReceived; responseBodyEnd adds the body bytes on
            // top.
            dataProvider.netInfo.taskBytesReceived += mAdapter.getResponseHeaders(response).byteCount()
            dataProvider.netInfo.statusCode = mAdapter.getResponseCode(response)
            dataProvider.netInfo.responseEndTime = System.currentTimeMillis()
            dataProvider.netInfo.responseDuration = dataProvider.netInfo.responseEndTime - dataProvider.netInfo.responseStartTime
            logVerboseInfo("responseHeadersEnd ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("responseHeadersEnd failed ${throwable.message}")
        }
    }

    override fun responseBodyStart(call: Call) {
        try {
            super.responseBodyStart(call)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.bodyTime = SystemClock.uptimeMillis()
            dataProvider.netInfo.responseBodyStartTime = System.currentTimeMillis()
            logVerboseInfo("responseBodyStart ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("responseBodyStart failed ${throwable.message}")
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        try {
            super.responseBodyEnd(call, byteCount)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            dataProvider.netInfo.responseEndTime = System.currentTimeMillis()
            // Overwrites the header-only responseDuration so the final value spans from response
            // headers start to body end.
            dataProvider.netInfo.responseDuration = dataProvider.netInfo.responseEndTime - dataProvider.netInfo.responseStartTime
            dataProvider.netInfo.taskBytesReceived += byteCount
            logVerboseInfo("responseBodyEnd ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("responseBodyEnd failed ${throwable.message}")
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        try {
            super.connectionReleased(call, connection)
            logVerboseInfo("connectionReleased ${System.currentTimeMillis()}")
        } catch (throwable: Throwable) {
            logErr("connectionReleased failed ${throwable.message}")
        }
    }

    /**
     * Records the IOException through FailureRecorder and marks receiveResult 0 before finalizing,
     * so a failed call is still reported with whatever timings were gathered.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        try {
            super.callFailed(call, ioe)
            val dataProvider = mProcess.findProcessInfo(call) ?: return
            FailureRecorder.record(ioe, dataProvider.netInfo)
            dataProvider.netInfo.callEndTime = System.currentTimeMillis()
            dataProvider.netInfo.receiveResult = 0
            finalizeCallInfo(call)
            logErr("callFailed ${System.currentTimeMillis()} ${CallUtils.getCallId(call)}")
        } catch (throwable: Throwable) {
            logErr("callFailed failed ${throwable.message}")
        }
    }

    override fun callEnd(call: Call) {
        try {
            super.callEnd(call)
            val processInfo = mProcess.findProcessInfo(call) ?: return
            processInfo.netInfo.callEndTime = System.currentTimeMillis()
            // receiveResult 1 marks a call that ended normally, as opposed to 0 in callFailed.
            processInfo.netInfo.receiveResult = 1
            finalizeCallInfo(call)
            logVerboseInfo("callEnd ${System.currentTimeMillis()} ${CallUtils.getCallId(call)}")
        } catch (throwable: Throwable) {
            // Unlike the other callbacks, a failure here is logged at verbose rather than error
            // level.
            logVerboseInfo("callEnd failed ${throwable.message}")
        }
    }

    /**
     * Derives the summary fields from the flags set during the callbacks and must run after
     * callEndTime is set, since taskTotalTime subtracts queueStartTime from it.
     */
    fun finalizeCallInfo(call: Call) {
        val dataProvider = mProcess.findProcessInfo(call) ?: return
        with(dataProvider) {
            netInfo.taskTotalTime = netInfo.callEndTime - netInfo.queueStartTime
            netInfo.networkFramework = "apmokhttp"
            netInfo.recordType = "http"
            netInfo.domain = extractDomain(netInfo.requestUrl)
            secure = netInfo.requestUrl.startsWith("https")
            // reused is set by dnsStart, connectStart and requestHeadersStart, so localCache is 1
            // only when none of those callbacks ran for the call.
            if (reused) {
                netInfo.localCache = 0
            } else {
                netInfo.localCache = 1
            }
            // bytesTransferred is only written in dnsStart, where it holds an uptime reading, so
            // it is still 0 here when dnsStart never ran for the call, which gives
            // reusedConnection 1.
            if (bytesTransferred == 0L) {
                netInfo.reusedConnection = 1
            } else {
                netInfo.reusedConnection = 0
            }
            // secureConnection is 1 when a TLS handshake started or the URL begins with https.
            if (proxied || secure) {
                netInfo.secureConnection = 1
            } else {
                netInfo.secureConnection = 0
            }
            finished = reused
        }
        reportInner(dataProvider, call)
    }

    /**
     * Synchronized on the listener so concurrent call endings finish their check and report one at
     * a time.
     */
    @Synchronized
    fun reportInner(cache: NetProcessInfo, call: Call) {
        cache.running = true
        // Only records whose completed flag is set are removed from the processor and reported;
        // anything else stays registered.
        if (cache.completed) {
            mProcess.removeCallId(CallUtils.getCallId(call))
            val enabled = AppUtils.getAppInfoProvider()
            // A missing app info provider is treated the same as tracking being enabled, so the
            // report still goes out.
            if (enabled == null || enabled.isTrackingEnabled()) {
                NetInfoReporter.report(cache.netInfo, false, ReporterType.INNER_REPORTER)
            } else {
                logVerboseInfo("report inner is Disable")
            }
        }
    }

    fun extractDomain(url: String): String {
        try {
            val startIndex = url.indexOf('/', 8)
            return when {
                url.contains("https") -> url.substring(8, startIndex)
                url.contains("http") -> url.substring(7, startIndex)
                else -> url
            }
        } catch (throwable: Throwable) {
            // A URL with no slash after the host makes indexOf return -1, so substring throws and
            // an empty string is returned.
            return ""
        }
    }

    /**
     * Builds the list of resolved addresses only when AppContextHolder.defaultEnabled is set; each
     * address is followed by a comma, including the last.
     */
    fun logDnsResults(inetAddressList: List<InetAddress>) {
        if (AppContextHolder.defaultEnabled) {
            val sb = StringBuilder()
            inetAddressList.forEach {
                sb.append(it.hostAddress)
                sb.append(",")
            }

            logVerboseInfo("dnsEnd: [$sb] ${System.currentTimeMillis()}")
        }
    }

    /**
     * Appends the handshake's string form only when one was supplied, so a null handshake logs
     * just the event name and time.
     */
    fun logHandshake(handshake: Handshake?) {
        if (AppContextHolder.defaultEnabled) {
            val sb = StringBuilder()
            if (null != handshake) {
                sb.append(": ")
                sb.append(handshake)
            }
            logVerboseInfo("secureConnectEnd $sb ${System.currentTimeMillis()}")
        }
    }

    companion object {
        /**
         * Log tag shared by the error and verbose helpers below.
         */
        private const val TAG = "HTTP_EventListener"

        private fun logErr(s: String) {
            LLog.logError(TAG, s)
        }

        private fun logVerboseInfo(s: String) {
            LLog.logVerbose(TAG, s)
        }

    }
}
