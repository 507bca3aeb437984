/*
 * Captures a downscaled image of an activity's decor view and hands it, with a request timestamp,
 * to a callback. getScreenShot uses PixelCopy on API 26 and above and the view drawing cache below
 * that. Both paths size the bitmap with computeScale so its area stays near maxArea and never
 * exceeds the view's own size. PixelCopy results arrive on a main-looper Handler shared through
 * the companion object. A zero-sized view, a failed copy or a thrown exception gives the callback
 * a null bitmap.
 */
package foody.vn.deliverynow.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * maxArea is a budget in pixels for the output bitmap, compared against width times height of the
 * decor view.
 */
class ScreenUtils(val maxArea: Double) {

    companion object {
        private const val TAG = "ScreenUtils"

        /**
         * Created lazily on first use and bound to the main looper, so PixelCopy completions run
         * on the UI thread.
         */
        private val uiHandler: Lazy<Handler> = lazy {
            Handler(Looper.getMainLooper())
        }

        private fun getUiHandler(): Handler {
            return uiHandler.value
        }
    }

    /**
     * Views smaller than maxArea are never upscaled; otherwise the square root scales both sides
     * equally, e.g. maxArea 20000 with a 1000x500 view gives sqrt(20000/500000) = 0.2 and a
     * 200x100 bitmap.
     */
    private fun computeScale(width: Int, height: Int): Double {
        val area = width * height
        return if (area < maxArea) 1.0 else sqrt(maxArea / area)
    }

    fun getScreenShot(
        activity: Activity,
        callback: (bitmap: Bitmap?, time: Long) -> Unit,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getScreenShotV26(activity, callback)
        } else {
            getScreenShotV1(activity, callback)
        }
    }

    private fun getScreenShotV1(
        activity: Activity,
        callback: (bitmap: Bitmap?, time: Long) -> Unit,
    ) {
        // Runs on the main dispatcher because the decor view and its drawing cache are touched
        // here; the timestamp is taken when the coroutine starts.
        GlobalScope.launch(AppDispatchers.main()) {
            val requestTime = System.currentTimeMillis()
            try {
                val window: Window? = activity.window
                if (window != null) {
                    val decorView: View = window.decorView
                    // Low-quality caching is enabled only for this capture and switched off again
                    // after the scaled copy is made.
                    decorView.isDrawingCacheEnabled = true
                    decorView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_LOW
                    val scale = computeScale(decorView.width, decorView.height)
                    if (decorView.width == 0 || decorView.height == 0) {
                        callback(null, requestTime)
                        return@launch
                    }
                    // ceil rounds fractional sizes up and coerceAtLeast(1) keeps each side at
                    // least one pixel; the final false disables filtering during scaling.
                    val bitmap = Bitmap.createScaledBitmap(
                        decorView.drawingCache,
                        (ceil(decorView.width * scale).toInt()).coerceAtLeast(1),
                        (ceil(decorView.height * scale).toInt()).coerceAtLeast(1),
                        false,
                    )
                    decorView.isDrawingCacheEnabled = false
                    callback(bitmap, requestTime)
                    Log.d(
                        TAG,
                        "screenShot success, scale=$scale, maxArea=$maxArea",
                    )
                }
            } catch (e: Throwable) {
                callback(null, requestTime)
                "screenShot failed, ${e.stackTraceToString()}"
            }
        }
    }

    private fun getScreenShotV26(
        activity: Activity,
        callback: (bitmap: Bitmap?, time: Long) -> Unit,
    ) {
        // The timestamp is taken at call time, before the capture is posted.
        val requestTime = System.currentTimeMillis()
        val window: Window? = activity.window
        if (window != null) {
            val decorView: View = window.decorView
            // Posting defers the capture to the view's UI-thread queue, so it runs after work
            // already queued there.
            decorView.post {
                captureScreenShotV26(decorView, callback, requestTime, window)
            }
        } else {
            callback(null, requestTime)
            LogManager.info(TAG) { "screenShot failed, activity is null}" }
        }
    }

    private fun captureScreenShotV26(
        decorView: View,
        callback: (bitmap: Bitmap?, time: Long) -> Unit,
        requestTime: Long,
        window: Window,
    ) {
        try {
            val scale = computeScale(decorView.width, decorView.height)
            if (decorView.width == 0 || decorView.height == 0) {
                LogManager.info(TAG) { "getScreenShotV26() >>> decorView width/height is 0" }
                callback(null, requestTime)
                return
            }
            // RGB_565 stores no alpha and uses two bytes per pixel.
            val bitmap = Bitmap.createBitmap(
                (ceil(decorView.width * scale).toInt()).coerceAtLeast(1),
                (ceil(decorView.height * scale).toInt()).coerceAtLeast(1),
                Bitmap.Config.RGB_565,
            )
            // PixelCopy needs the source rectangle in window coordinates, so the view's offset in
            // the window is added to its size; the copied region is scaled into the smaller
            // bitmap.
            val location = IntArray(2)
            decorView.getLocationInWindow(location)
            PixelCopy.request(
                window,
                Rect(
                    location[0],
                    location[1],
                    location[0] + decorView.width,
                    location[1] + decorView.height,
                ),
                bitmap,
                { result ->
                    onPixelCopyFinished(callback, bitmap, requestTime, scale, result)
                },
                getUiHandler(),
            )
        } catch (e: Throwable) {
            callback(null, requestTime)
            LogManager.info(TAG) { "screenShot failed, ${e.stackTraceToString()}" }
        }
    }

    /**
     * On success the callback gets the same bitmap that was allocated for the request; any other
     * result code gives it null.
     */
    private fun onPixelCopyFinished(
        callback: (bitmap: Bitmap?, time: Long) -> Unit,
        bitmap: Bitmap,
        requestTime: Long,
        scale: Double,
        result: Int,
    ) {
        if (result == PixelCopy.SUCCESS) {
            callback(bitmap, requestTime)
            LogManager.debug(TAG) {
                "screenShot success scale=$scale, maxArea=216.0 * 384.0"
            }
        } else {
            callback(null, requestTime)
            LogManager.info(TAG) {
                "screenShot failed with error code: $result"
            }
        }
    }
}
