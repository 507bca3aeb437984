/*
 * Callback contract for tracing image loads. It receives request start, end and cancel events
 * keyed by model and request id, image sizes, load outcomes, stream response and close events, and
 * load and decode timings. It also supplies session, extra, page and trace context data, plus a
 * hook that adds trace headers to OkHttp requests.
 */
package app.trace

import android.graphics.Bitmap
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

interface ImageTraceListener {
    fun onRequestStart(model: String, requestUUid: String)

    fun onRequestEnd(model: String, requestUUid: String)

    fun onRequestCancel(model: String, requestUUid: String)

    fun onImageSize(model: String, requestUUid: String, width: Int, height: Int)

    fun onImageLoaded(url: String, sourceUrl: String, bitmap: Bitmap?, drawable: Any?, fail: Boolean,
                      error: String?)

    fun getSessionInfo(): Any

    fun getExtraInfo(): Any

    fun getTraceContext(): Any?

    fun addTraceHeader(builder: Request.Builder)

    fun getPageInfo(): Any

    fun bindPage(url: String, pageName: String)

    fun recordLoadTime(model: String, time: Long)

    fun reportImageSize(url:String,
                        imageType:String,
                        viewWidth:Int,
                        viewHeight:Int,
                        imageWidth:Int,
                        imageHeight:Int,
                        exrraInfo:Any?)

    /**
     * Streams are identified by a long hash code rather than by the stream object itself.
     */
    fun onStreamResponse(streamHashCode: Long, response: Response)

    fun onStreamClosed(streamHashCode: Long)

    fun onImageFailed(url: String, fail: Boolean, error: String?, response: Response?, ioException: IOException?)

    fun recordDecodeTime(model: String, time: Long)
}
