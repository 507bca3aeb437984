package com.dalveren.luban.report.reporter_http

import app.monitor2.ReportableEvent
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.utils.net.NetMgr
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import sampling.TaskSampler

/**
 * Delivers one event over HTTP: the event is sampled, its request built (by default its JSON
 * posted to its report URL) and sent with the client that report() configured; the response
 * code gives the delivery status.
 */
abstract class OkHttpReporter : TaskSampler() {

    open suspend fun buildRequest(info: ReportableEvent): Request {
        val json = info.getJsonData().orEmpty()
        return Request.Builder()
            .url(info.reportUrl())
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
            .build()
    }

    override suspend fun sampleAndDeliver(info: ReportableEvent?, sample: Int): Pair<DeliveryStatus?, String?> {
        if (info == null) {
            return Pair(null, null)
        }
        if (!TaskSampler.sampleByPercent(sample)) {
            return Pair(DeliveryStatus.UNDELIVERED, "not sampled, rate $sample")
        }
        return try {
            info.onPreReport()
            client().newCall(buildRequest(info)).execute().use { response ->
                Pair(NetMgr.getDeliveryStatus(response.code()), response.body()?.string())
            }
        } catch (t: Throwable) {
            Pair(DeliveryStatus.UNDELIVERED, t.message)
        }
    }

    companion object {
        @Volatile
        private var forceHttp11: Boolean = false

        @Volatile
        private var useOutHttpClientTpl: Boolean = false

        @Volatile
        private var httpClientProvider: (() -> OkHttpClient)? = null

        @Volatile
        private var client: OkHttpClient? = null

        /**
         * Sets how the reporters' client is built: from the host's client when
         * useOutHttpClientTpl is on and the host gives one, and on HTTP/1.1 only when forceHttp11
         * is on. The client is built again on next use.
         */
        @JvmStatic
        fun report(forceHttp11: Boolean?, useOutHttpClientTpl: Boolean?, httpClientProvider: (() -> OkHttpClient)?) {
            this.forceHttp11 = forceHttp11 == true
            this.useOutHttpClientTpl = useOutHttpClientTpl == true
            this.httpClientProvider = httpClientProvider
            client = null
        }

        @JvmStatic
        @Synchronized
        fun client(): OkHttpClient {
            client?.let { return it }
            val template = if (useOutHttpClientTpl) httpClientProvider?.invoke() else null
            val builder = template?.newBuilder() ?: OkHttpClient.Builder()
            if (forceHttp11) {
                builder.protocols(listOf(Protocol.HTTP_1_1))
            }
            return builder.build().also { client = it }
        }
    }
}
