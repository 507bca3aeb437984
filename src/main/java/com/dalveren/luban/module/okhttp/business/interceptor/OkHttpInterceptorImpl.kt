/*
 * Records network metrics for each OkHttp call as it passes through the interceptor chain. Before
 * the request goes on, intercept stores the DNS mode in the call's NetProcessInfo, which
 * EventProcessor looks up by call. Once a response or exception comes back, record copies request
 * and response headers, the request body text, a JSON response body and any stack trace into that
 * NetProcessInfo. markInterceptorProcessEnd then marks it completed and, for a running process,
 * removes the call id and hands the net info to NetInfoReporter. Calls with no NetProcessInfo are
 * passed on unchanged and nothing is recorded for them.
 */
package com.dalveren.luban.module.okhttp.business.interceptor

import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.reporter.ReporterType
import http2.AdapterFactory
import http2.OkHttpAdapter
import netprocessor.CallUtils
import netprocessor.EventProcessor
import net.fendalix.NetInfoReporter
import netprocess.NetProcessInfo
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class OkHttpInterceptorImpl : Interceptor {

    /**
     * Both helpers are fetched lazily, so the singletons are first looked up during the first
     * intercepted call, not when the interceptor is built.
     */
    private val mAdapter: OkHttpAdapter by lazySync { AdapterFactory.getInstance() }
    private val mProcess: EventProcessor by lazySync { EventProcessor.getInstance() }

    private fun peekBodySafely(response: Response): ResponseBody? {
        var body: ResponseBody?
        try {
            // peekBody copies the body into a separate buffer and leaves the original response
            // body unread, so the app can still consume it after logging; Long.MAX_VALUE means the
            // whole body is copied.
            body = response.peekBody(Long.MAX_VALUE)
        } catch (e: IOException) {
            LLog.logError(TAG, "[copyResponseBody] error: ${e.message}")
            body = null
        }
        return body
    }

    private fun decodeResponse(response: Response?): String? {
        if (response == null) return null
        // No response (a failed call) or no body gives null, and nothing is peeked.
        val respContent = mAdapter.getResponseBody(response) ?: return null

        val mediaType = mAdapter.getMediaType(respContent.contentType())
        val subType = mAdapter.getMediaSubtype(respContent.contentType())

        // Only JSON bodies are read
        if (!"application".equals(mediaType, ignoreCase = true) ||
            !"json".equals(subType, ignoreCase = true)
        ) {
            // Non-JSON responses get a placeholder naming the media type, for example "[cancel
            // parse by type:text subType:html]", instead of their content.
            return "[cancel parse by type:$mediaType subType:$subType]"
        }

        val tempRespContent = peekBodySafely(response) ?: return null
        var result: String? = null
        try {
            // A read failure is swallowed, and the method returns null as it does when peeking
            // fails.
            result = tempRespContent.source().readUtf8()
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Synchronized on the interceptor instance, so concurrent calls finish their process records
     * one at a time.
     */
    @Synchronized
    private fun markInterceptorProcessEnd(cache: NetProcessInfo, call: Call) {
        cache.completed = true
        cache.netInfo.recordType = "http"
        cache.netInfo.networkFramework = "apmokhttp"
        if (cache.running) {
            // The call id is removed before the tracking check, so it is cleared even when
            // reporting is turned off.
            mProcess.removeCallId(CallUtils.getCallId(call))
            val appInfoProvider = AppUtils.getAppInfoProvider()
            // A null app info provider does not block reporting; only a provider that reports
            // tracking disabled does.
            if (appInfoProvider != null && !appInfoProvider.isTrackingEnabled()) {
                LLog.logVerbose(TAG, "report inner is Disable")
                return
            }
            NetInfoReporter.report(cache.netInfo, false, ReporterType.INNER_REPORTER)
        }
    }

    private fun record(call: Call, response: Response?, exception: Exception?) {
        val request = call.request()
        // Calls that EventProcessor has no process info for are skipped entirely.
        val process = mProcess.findProcessInfo(call) ?: return
        var urlContent: String?
        process.requestHeaders = mAdapter.getRequestHeaders(request).toMultimap()
        urlContent = try {
            val sink = Buffer()
            val requestBody = mAdapter.getRequestBody(request)
            if (requestBody != null) {
                // The request body is written into an in-memory Buffer and read back as UTF-8; any
                // failure leaves the stored text null.
                requestBody.writeTo(sink)
            }
            sink.readUtf8()
        } catch (e: Exception) {
            null
        }
        process.url = urlContent
        val netInfo = process.netInfo
        var respBody: ResponseBody?
        if (response == null) {
            respBody = null
        } else {
            respBody = mAdapter.getResponseBody(response)
        }
        // With no response body, the safe call yields null and toString turns it into the text
        // "null".
        netInfo.resourceType = respBody?.contentType().toString()
        process.responseHeaders = response?.let {
            mAdapter.getResponseHeaders(it)
        }?.toMultimap()
        process.method = decodeResponse(response)
        if (exception != null) {
            val sw = StringWriter()
            exception.printStackTrace(PrintWriter(sw))
            process.traceId = sw.toString()
        }
        markInterceptorProcessEnd(process, call)
    }

    private fun recordDnsMode(call: Call, request: Request?) {
        val process = mProcess.findProcessInfo(call) ?: return
        val info = process.netInfo
        // The process lookup comes first, so a missing request only skips the DNS field; a null
        // DNS mode from the adapter is stored as "0".
        request ?: return
        info.resolutionMode = mAdapter.getDnsMode(request) ?: "0"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.call()
        try {
            recordDnsMode(call, chain.request())
            // The DNS mode is stored before proceeding, so it is in place even if the call fails.
            val response = chain.proceed(chain.request())
            record(call, response, null)
            return response
        } catch (e: Exception) {
            // Failures are recorded with no response and the exception's stack trace, then
            // rethrown so the caller still sees them.
            record(call, null, e)
            throw e
        }
    }

    companion object {
        private const val TAG = "HTTP_Interceptor"
    }
}
