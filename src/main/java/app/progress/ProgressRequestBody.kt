/*
 * Wraps an OkHttp request body so that each chunk written toward the network reports the running
 * byte count to a listener. writeTo wraps the real sink in a ProgressSink, buffers it and lets the
 * delegate write into it. It then flushes, so the buffered bytes pass through the counter. Length
 * and content type come straight from the delegate.
 */
package app.progress

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.Okio

/**
 * 上传进度监听包装RequestBody
 */
class ProgressRequestBody(
    private val delegate: RequestBody, private val listener: ProgressListener
) : RequestBody() {

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each writeTo call builds a new ProgressSink, so the count restarts at zero, and the
        // total is read once here.
        val progressSink = ProgressSink(sink, contentLength())


        val bufferedSink = Okio.buffer(progressSink)
        delegate.writeTo(bufferedSink)
        // Without this flush, bytes left in the local buffer would be neither passed on nor
        // counted.
        bufferedSink.flush()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    inner class ProgressSink(
        delegate: Sink, private val contentLength: Long
    ) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onProgress(bytesWritten, contentLength)
        }
    }
}
