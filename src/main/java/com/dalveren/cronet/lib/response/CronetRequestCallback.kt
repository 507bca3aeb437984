package com.dalveren.cronet.lib.response

import com.dalveren.cronet.config.ABTestConfig
import com.dalveren.cronet.lib.exception.CodeMapping
import com.dalveren.cronet.lib.inteceptor.CronetRealInterceptor
import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import com.dalveren.cronet.lib.utils.RetryRequest
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Call
import okio.Buffer
import okio.Source
import okio.Timeout
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

/**
 * Bridges Cronet's callbacks to OkHttp: the response head is handed over through a future and the
 * body is read on demand through [bodySource], one Cronet read per OkHttp read.
 */
class CronetRequestCallback(
    private val call: Call,
    private val timeoutMills: Long,
    private val metrics: NetWorkMetrics,
    private val removeActivityCallListener: CronetRealInterceptor.RemoveActivityCallListener,
    private val abTestConfig: ABTestConfig?
) : UrlRequest.Callback() {

    private class ReadResult(val buffer: ByteBuffer?, val finished: Boolean, val error: IOException?)

    private val headFuture = CompletableFuture<UrlResponseInfo>()
    private val readResults = ArrayBlockingQueue<ReadResult>(2)
    @Volatile
    private var urlRequest: UrlRequest? = null
    @Volatile
    private var headTimedOut = false
    @Volatile
    private var finished = false

    /** Waits for the response head; a failure before it arrives is thrown as an IOException. */
    @Throws(IOException::class)
    fun waitForResponseInfo(): UrlResponseInfo {
        try {
            return if (timeoutMills > 0) headFuture.get(timeoutMills, TimeUnit.MILLISECONDS) else headFuture.get()
        } catch (e: TimeoutException) {
            headTimedOut = true
            urlRequest?.cancel()
            throw fail(SocketTimeoutException("read timeout " + timeoutMills + "ms"))
        } catch (e: ExecutionException) {
            val cause = e.cause
            throw if (cause is IOException) cause else IOException(cause)
        } catch (e: InterruptedException) {
            throw IOException(e)
        }
    }

    val bodySource: Source = object : Source {
        private var buffer: ByteBuffer? = null

        override fun read(sink: Buffer, byteCount: Long): Long {
            if (finished && (buffer == null || !buffer!!.hasRemaining())) return -1
            var current = buffer
            if (current == null || !current.hasRemaining()) {
                val request = urlRequest ?: return -1
                request.read(ByteBuffer.allocateDirect(32 * 1024))
                val result = (if (timeoutMills > 0) readResults.poll(timeoutMills, TimeUnit.MILLISECONDS) else readResults.take())
                    ?: run {
                        request.cancel()
                        throw fail(SocketTimeoutException("read timeout " + timeoutMills + "ms"))
                    }
                if (result.error != null) throw result.error
                if (result.finished) {
                    finished = true
                    return -1
                }
                current = result.buffer!!
                current.flip()
                buffer = current
            }
            val count = minOf(byteCount.toInt(), current.remaining())
            val bytes = ByteArray(count)
            current.get(bytes)
            sink.write(bytes)
            return count.toLong()
        }

        override fun timeout(): Timeout = Timeout.NONE

        override fun close() {
            if (!finished) urlRequest?.cancel()
        }
    }

    private fun fail(e: IOException): IOException {
        metrics.errorCode = CodeMapping.parseException(e)
        metrics.errorMessage = e.message ?: e.toString()
        removeActivityCallListener.remove(call)
        RetryRequest.markRetryEnableAndAbortMetrics(metrics)
        return e
    }

    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
        metrics.redirectCount = if (metrics.redirectCount < 0) 1 else metrics.redirectCount + 1
        request.followRedirect()
    }

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        urlRequest = request
        if (headTimedOut) {
            request.cancel()
            return
        }
        metrics.statusCode = info.httpStatusCode
        metrics.networkProtocolName = info.negotiatedProtocol ?: ""
        metrics.responseStartTime = System.currentTimeMillis()
        headFuture.complete(info)
    }

    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, byteBuffer: ByteBuffer) {
        readResults.offer(ReadResult(byteBuffer, false, null))
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        metrics.responseEndTime = System.currentTimeMillis()
        removeActivityCallListener.remove(call)
        readResults.offer(ReadResult(null, true, null))
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        val e = fail(error)
        if (!headFuture.completeExceptionally(e)) readResults.offer(ReadResult(null, false, e))
    }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        metrics.cancelRequest = true
        val e = fail(IOException("Requests are canceled CRONET_CANCEL_EXCEPTION"))
        if (!headFuture.completeExceptionally(e)) readResults.offer(ReadResult(null, false, e))
    }
}
