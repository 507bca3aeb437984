/*
 * Records diagnostics for each OkHttp call that passes through the interceptor chain. After the
 * call proceeds or fails, the call's NetProcessInfoStore entry gets headers, bodies, a stack
 * trace, timeouts and a network-quality sample, and is then finished on an IO coroutine. intercept
 * runs recordProcess only while the "okhttp" task is enabled, and recordProcess skips calls with
 * no stored entry. readBodyIfJson and peekResponseBody read the response body without consuming
 * it.
 */
package com.dalveren.apm.okhttp3.process

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.solmevan.SolmeVanManager
import apmnet.RetCodeParser
import com.dalveren.apm.base.ApmGlobal
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import com.dalveren.luban.threads.CoroutineDispatchers
import apmconfig.ApmConfig
import neterror.NetErrorUtil
import netprocess.NetProcessInfoStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class NetProcessInterceptor(
    private val infoStore: NetProcessInfoStore,
    private val responseCodeResolver: RetCodeParser
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 如果请求中断，异常会沿着Interceptor链上报
        try {
            val response = chain.proceed(chain.request())
            if (ApmConfig.isTaskEnabled("okhttp")) {
                recordProcess(chain, response, null)
            }
            return response
        } catch (e: Exception) {
            if (ApmConfig.isTaskEnabled("okhttp")) {
                recordProcess(chain, null, e)
            }
            // Rethrown so the caller still sees the original failure after it has been recorded.
            throw e
        }
    }

    private fun readBodyIfJson(response: Response?): String? {
        if (response == null) return null
        val body = response.body() ?: return null
        val contentType = body.contentType()
        val type = contentType?.type()
        val subType = contentType?.subtype()
        // Only application/json bodies are read; anything else yields a marker such as "[cancel
        // parse by type:text subType:html]", or "type:null subType:null" when there is no content
        // type.
        return if ("application".equals(type, true) && "json".equals(subType, true)) {
            peekResponseBody(response)?.let { copiedBody ->
                try {
                    copiedBody.source().readUtf8()
                } catch (e: Exception) {
                    null
                }
            }
        } else {
            "[cancel parse by type:$type subType:$subType]"
        }
    }

    private fun peekResponseBody(response: Response): ResponseBody? {
        return try {
            // peekBody copies up to the given byte count without consuming the original, so the
            // caller can still read the response; Long.MAX_VALUE buffers the whole body in memory.
            response.peekBody(Long.MAX_VALUE)
        } catch (e: IOException) {
            ApmLog.error(TAG, "[copyResponseBody] error: ${e.message}")
            null
        }
    }

    private fun recordProcess(
        chain: Interceptor.Chain,
        response: Response?,
        exception: Exception?
    ) {
        val call = chain.call()
        val request = call.request()
        val info = infoStore.getInfo(call) ?: return
        if (ApmGlobal.config.isEnabled()) {
            info.requestHeader = request.headers().toMultimap()
            // The request body is written into a fresh buffer and read back as UTF-8; any failure
            // leaves requestBody null.
            val requestBodyStr = try {
                val requestBuffer = Buffer()
                request.body()?.writeTo(requestBuffer)
                requestBuffer.readUtf8()
            } catch (e: Exception) {
                null
            }
            info.requestBody = requestBodyStr
            info.responseHeader = response?.headers()?.toMultimap()
        }

        info.responseBody = readBodyIfJson(response)
        if (exception != null) {
            val stringWriter = StringWriter()
            exception.printStackTrace(PrintWriter(stringWriter))
            info.exceptionStack = stringWriter.toString()
        }

        if (SolmeVanManager.isInitialized()) {
            SolmeVanManager.qualityMonitor.record(
                info.netInfo.host,
                info.netInfo.netType,
                exception == null || !NetErrorUtil.isNetworkError(exception)
            )
        } else {
            ApmLog.warn("SolmeVanManager", "call before init")
        }
        info.readTimeout = chain.readTimeoutMillis().toLong()
        info.writeTimeout = chain.writeTimeoutMillis().toLong()
        info.connectTimeout = chain.connectTimeoutMillis().toLong()
        // Nanoseconds become milliseconds, e.g. 30,000,000,000 ns becomes 30000; zero means no
        // call timeout is set.
        info.callTimeout = call.timeout().timeoutNanos() / 1000000
        GlobalScope.launch(CoroutineDispatchers.io) {
            response?.let { res ->
                info.netInfo.responseCode =
                    responseCodeResolver.parseRetCode(res, info.netInfo.url, info.netInfo.method).let {
                        (it ?: 0).toString()
                    }
            }
            // isCompleted is set only after the code has been parsed, and the entry is saved from
            // the IO dispatcher rather than from the thread that made the call.
            info.isCompleted = true
            infoStore.save(info)
        }
    }

    companion object {
        private const val TAG = "NetProcessInterceptor"
    }
}
