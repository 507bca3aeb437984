/*
 * Serves as a sizing pass. Bytes written while a request is current are added to that request's
 * RequestProgress maximum, and the entry is created the first time the request writes. progressMap
 * holds the resulting entries, keyed by request, and bytesWritten keeps the overall total.
 */
package facebook

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream

/**
 * Counts the bytes each request would write, without writing them anywhere.
 */
internal class ProgressOutputStream constructor(
    private val callbackHandler: Handler?
) : OutputStream(), ProgressListener {
    val progressMap: MutableMap<GraphRequest, RequestProgress> =
        HashMap()

    private var currentRequest: GraphRequest? = null
    private var currentProgress: RequestProgress? = null
    var bytesWritten: Int = 0
        private set

    override fun setCurrentRequest(request: GraphRequest?) {
        currentRequest = request
        currentProgress = if (request != null) {
            progressMap[request]
        } else {
            null
        }
    }

    fun addBytes(bytes: Long) {
        // Bytes written while no request is current are dropped and are not counted in
        // bytesWritten either.
        val request = currentRequest ?: return

        // The entry is made on first use, so a request that writes 10 bytes and then 20 gets one
        // RequestProgress with a maximum of 30.
        if (currentProgress == null) {
            val progress = RequestProgress(callbackHandler, request)
            currentProgress = progress
            progressMap[request] = progress
        }
        currentProgress?.addToMax(bytes)
        bytesWritten += bytes.toInt()
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        addBytes(1)
    }
}
