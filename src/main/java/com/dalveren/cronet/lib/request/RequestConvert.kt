/*
 * Converts the request held by an OkHttp interceptor chain into a Cronet UrlRequest. create()
 * reads the chain's request and copies its method, headers and body onto a Cronet builder bound to
 * the given callback. It records the method and DNS mode in the shared metrics object, which is
 * also attached as a request annotation. It then applies the chain's connect timeout when the flag
 * allows it. The body is uploaded either through a streaming converter bounded by the chain's
 * write timeout or as a byte array read fully into memory.
 */
package com.dalveren.cronet.lib.request

import com.google.common.util.concurrent.MoreExecutors
import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import com.dalveren.cronet.lib.utils.LogUtils
import java.io.IOException
import java.util.concurrent.ExecutorService
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import org.chromium.net.ExperimentalCronetEngine
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import org.chromium.net.impl.CronetUrlRequest

class RequestConvert(
    private val cronetEngine: ExperimentalCronetEngine,
    private val uploadDataProviderExecutor: ExecutorService,
    private val requestBodyReaderExecutor: ExecutorService,
    private val chain: Interceptor.Chain,
    private val callback: UrlRequest.Callback,
    private val metrics: NetWorkMetrics,
    private val enabledConnectTimeoutFromRequest: Boolean,
    private val enabledWriteTimeoutFromRequest: Boolean
) {

    fun create(): UrlRequest {
        val request = chain.request()
        val url = request.url().toString()

        // Callback methods run inline on Cronet's own thread because of the direct executor, and
        // allowDirectExecutor is what lets Cronet accept that executor.
        val requestBuilder = cronetEngine.newUrlRequestBuilder(url, callback, MoreExecutors.directExecutor())
            .allowDirectExecutor()
            .setHttpMethod(request.method())
            .addRequestAnnotation(metrics)

        request.headers().let { headers ->
            headers["SHOPEE_HTTP_DNS_MODE"]?.let {
                // The DNS-mode header value is stored for metrics, but the loop below still
                // forwards it as an ordinary header.
                metrics.resolutionMode = it
            }
            metrics.method = request.method()

            for (i in 0 until headers.size()) {
                // Accept-Encoding is dropped whatever its letter case, and every other header is
                // copied in order.
                if ("accept-encoding".equals(headers.name(i), ignoreCase = true)) {
                    continue
                }
                requestBuilder.addHeader(headers.name(i), headers.value(i))
            }
        }

        // Content-Length is added only when the caller set none and the body knows its size, since
        // contentLength() returns -1 for an unknown size; for example, a 42-byte body without the
        // header gets Content-Length: 42.
        request.body()?.let { requestBody ->
            if (request.header(CONTENT_LENGTH_HEADER_NAME) == null &&
                requestBody.contentLength() != -1L
            ) {
                requestBuilder.addHeader(
                    CONTENT_LENGTH_HEADER_NAME,
                    requestBody.contentLength().toString()
                )
            }
            requestBody.contentType()?.let {
                requestBuilder.addHeader(CONTENT_TYPE_HEADER_NAME, it.toString())
            }

            // A body of length 0 gets no upload provider, while an unknown length of -1 still
            // uploads.
            if (requestBody.contentLength() != 0L) {
                if (requestBody.contentType() != null) {
                    requestBuilder.addHeader(CONTENT_TYPE_HEADER_NAME, requestBody.contentType().toString())
                } else if (request.header(CONTENT_TYPE_HEADER_NAME) == null) {
                    requestBuilder.addHeader(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_DEFAULT_VALUE)
                }

                // When the flag is set, the body is streamed through the converter on
                // requestBodyReaderExecutor and bounded by the chain's write timeout; otherwise
                // the whole body is written into memory first.
                if (enabledWriteTimeoutFromRequest) {
                    val requestBodyConverter =
                        RequestBodyConverterImpl(requestBodyReaderExecutor)
                            .convertRequestBody(requestBody, chain.writeTimeoutMillis())

                    requestBuilder.setUploadDataProvider(
                        requestBodyConverter,
                        uploadDataProviderExecutor
                    )
                } else {
                    val buffer = Buffer()
                    // A failed write prints the exception and then aborts create() by rethrowing
                    // the same IOException.
                    try {
                        requestBody.writeTo(buffer)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        throw e
                    }

                    requestBuilder.setUploadDataProvider(
                        UploadDataProviders.create(buffer.readByteArray()),
                        uploadDataProviderExecutor
                    )
                }
            }
        }

        val cronetRequest = requestBuilder.build()
        if (cronetRequest is CronetUrlRequest) {
            // The timeout is set only on the CronetUrlRequest implementation and only when it is
            // positive, so the -1 from connectTimeoutFromRequest leaves the request unchanged.
            connectTimeoutFromRequest(chain).also { if (it > 0) cronetRequest.setConnectTimeoutMilliSeconds(it) }
            LogUtils.d("headers -> ${cronetRequest.requestHeadersList}")
        }
        return cronetRequest
    }

    /**
     * Returns the chain's connect timeout in milliseconds, or -1 when the flag is off or the chain
     * is not OkHttp's RealInterceptorChain.
     */
    private fun connectTimeoutFromRequest(chain: Interceptor.Chain): Long {
        if (!enabledConnectTimeoutFromRequest) {
            // not support getting timeout from request
            return -1L
        }
        chain.let { c ->
            if (c is RealInterceptorChain) {
                return c.connectTimeoutMillis().toLong()
            } else {
                return -1L
            }
        }
    }

    companion object {
        private const val CONTENT_LENGTH_HEADER_NAME = "Content-Length"
        private const val CONTENT_TYPE_HEADER_NAME = "Content-Type"
        private const val CONTENT_TYPE_HEADER_DEFAULT_VALUE = "application/octet-stream"
    }
}
