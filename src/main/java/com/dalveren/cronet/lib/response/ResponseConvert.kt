package com.dalveren.cronet.lib.response

import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Okio
import org.chromium.net.UrlRequest

/**
 * Builds the OkHttp response from what Cronet reports for [urlRequest]: status, headers,
 * negotiated protocol, and a body streamed from the callback.
 */
class ResponseConvert(
    private val request: Request,
    private val urlRequest: UrlRequest,
    private val metrics: NetWorkMetrics
) {

    fun toResponse(request: Request, callback: CronetRequestCallback): Response {
        val info = callback.waitForResponseInfo()
        val builder = Response.Builder()
            .request(request)
            .code(info.httpStatusCode)
            .message(info.httpStatusText ?: "")
            .protocol(protocolOf(info.negotiatedProtocol))
            .sentRequestAtMillis(metrics.createdRequestTime)
            .receivedResponseAtMillis(System.currentTimeMillis())
        var contentType: String? = null
        var contentLength = -1L
        for (header in info.allHeadersAsList) {
            builder.addHeader(header.key, header.value)
            metrics.responseHeader[header.key] = header.value
            if (header.key.equals("Content-Type", true)) contentType = header.value
            // Cronet hands over decoded bodies, so the length of an encoded one is not known.
            if (header.key.equals("Content-Length", true) && info.allHeaders["Content-Encoding"] == null) {
                contentLength = header.value.toLongOrNull() ?: -1L
            }
        }
        val mediaType = if (contentType == null) null else MediaType.parse(contentType)
        builder.body(ResponseBody.create(mediaType, contentLength, Okio.buffer(callback.bodySource)))
        return builder.build()
    }

    private fun protocolOf(negotiated: String?): Protocol {
        val name = negotiated?.lowercase() ?: ""
        return when {
            name.contains("quic") || name.startsWith("h3") -> Protocol.QUIC
            name.contains("h2") || name.contains("spdy") -> Protocol.HTTP_2
            name.contains("1.0") -> Protocol.HTTP_1_0
            else -> Protocol.HTTP_1_1
        }
    }
}
