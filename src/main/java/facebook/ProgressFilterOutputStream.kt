/*
 * Forwards every write to the wrapped stream and counts the bytes. setCurrentRequest picks which
 * RequestProgress in progressMap is credited with them. Upload callbacks hear of the running total
 * once it has grown by the SDK's progress threshold or reached maxProgress. close finishes every
 * entry and sends a last report.
 */
package facebook

import android.os.Handler
import com.facebook.GraphRequest
import java.io.FilterOutputStream
import java.io.OutputStream

internal class ProgressFilterOutputStream constructor(
    out: OutputStream,
    private val requests: TrackingRequestListener,
    private val progressMap: Map<GraphRequest, RequestProgress>,
    private val maxProgress: Long
) : FilterOutputStream(out), ProgressListener {
    private val reportThreshold: Long = FacebookSdk.getOnProgressThreshold()
    private var numBytesWritten: Long = 0
    private var lastReported: Long = 0
    private var currentProgress: RequestProgress? = null

    override fun close() {
        super.close()

        // Every request is marked finished before the final notify, which reports only if bytes
        // were written since the last report.
        for (p in progressMap.values) {
            p.reportFinish()
        }
        notifyListeners()
    }

    fun recordBytes(numBytes: Long) {
        val progress = currentProgress
        if (progress != null) {
            progress.addProgress(numBytes)
        }

        numBytesWritten += numBytes
        // With a threshold of 8192 and lastReported 0, writes of 5000 and then 4000 bytes bring
        // the total to 9000, which is at least 8192, so listeners are notified and lastReported
        // becomes 9000.
        if (numBytesWritten >= lastReported + reportThreshold ||
            numBytesWritten >= maxProgress
        ) {
            notifyListeners()
        }
    }

    fun getNumBytesWritten(): Long {
        return numBytesWritten
    }

    fun getMaxProgress(): Long {
        return maxProgress
    }

    private fun notifyListeners() {
        // Stops a repeat report of a count already sent, for example when close follows a write
        // that has just been reported.
        if (numBytesWritten > lastReported) {
            for (callback in requests.callbacks) {
                if (callback is TrackingRequestListener.UploadCallback) {
                    // Without a handler the callback runs at once on the writing thread. With one
                    // it is posted, and the posted lambda reads the count when it runs.
                    val task = requests.handler?.post { callback.onProgress(requests, getNumBytesWritten(), getMaxProgress()) }
                    if (task == null) {
                        callback.onProgress(requests, numBytesWritten, maxProgress)
                    }
                }
            }
            lastReported = numBytesWritten
        }
    }

    override fun write(buffer: ByteArray) {
        out.write(buffer)
        recordBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        recordBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        out.write(oneByte)
        recordBytes(1)
    }

    override fun setCurrentRequest(request: GraphRequest?) {
        currentProgress = if (request != null) {
            progressMap[request]
        } else {
            null
        }
    }
}
