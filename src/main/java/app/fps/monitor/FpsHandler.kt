/*
 * Owns a dedicated background HandlerThread for frame-rate work and holds the device refresh
 * settings that the monitors read. detectRefreshRate, which requeueRefreshDetection can run on
 * that thread through run, reads the display rate reflectively and sets frameIntervalNanos,
 * refreshRate, isFpsSupported and the high-refresh flag. Until detection succeeds, isFpsSupported
 * stays false, so post and postDelayed drop their tasks. postToHandler and cancel work regardless,
 * and runOnHandlerThread depends on isEnabled instead.
 */
package app.fps.monitor

import android.os.HandlerThread
import android.os.Looper
import android.view.Choreographer
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.toggle.FeatureFlags
import reflect.ReflectUtils
import kotlin.math.round

object FpsHandler : Runnable {
    var isFpsSupported = false
        private set
    var isEnabled = false
    private var highRefresh = false
    /**
     * Defaults to 16,666,667 ns, one frame at 60 Hz, until a rate is detected.
     */
    var frameIntervalNanos = 16666667L
        private set
    var refreshRate = 60
        private set

    var minSampleCount = 20

    /** Set by FpsTask when this process won the tab sample and the shown tab is a sampled one; single-scroll details are then uploaded. */
    var isDirectRunAllowed = false
    var reportTimeoutMs = 10_000
    /**
     * Created when the object initializes, so the thread starts on first access to FpsHandler;
     * nothing here quits it.
     */
    private val handler: AsyncHandler = createHandler()

    private fun createHandler(): AsyncHandler {
        val thread = HandlerThread("fpsHandleTask")
        thread.start()
        val looper = thread.looper
        return AsyncHandler(looper)
    }

    fun isHighRefreshActive(): Boolean {
        return FeatureFlags.isHighRefreshToggleOn() && highRefresh
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        if (isFpsSupported) {
            handler.postDelayed(runnable, delayMillis)
        }
    }

    /**
     * Runs the task inline when already on the handler thread, avoiding an extra post; otherwise
     * it queues it. Nothing runs while isEnabled is false.
     */
    fun runOnHandlerThread(runnable: Runnable) {
        if (isEnabled) {
            val looper = Looper.myLooper()
            if (looper == handler.looper) {
                runnable.run()
            } else {
                handler.post(runnable)
            }
        }
    }

    fun post(runnable: Runnable) {
        if (isFpsSupported) {
            handler.post(runnable)
        }
    }

    fun postToHandler(runnable: Runnable) {
        handler.post(runnable)
    }

    fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /**
     * Removing first keeps at most one detection of this runnable queued.
     */
    fun requeueRefreshDetection() {
        handler.removeCallbacks(this)
        handler.post(this)
    }

    fun detectRefreshRate() {
        try {
            var intervalNanos = 16666667L
            val method =
                ReflectUtils.findMethod(Choreographer::class.java, "getRefreshRate")
            val displayRate = (method?.invoke(null) as? Float)
            // A missing method, or a result that is not a Float or is not positive, keeps the 60
            // Hz default, which still counts as supported.
            if (displayRate != null && displayRate > 0f) {
                // Example: a 120 Hz display gives 1e9 / 120 = 8,333,333 ns, and the line below
                // rounds 1e9 / 8,333,333 back to 120.
                intervalNanos = (1000000000f / displayRate).toLong()
                if (LLog.instance.isEnabled()) {
                    LLog.instance.logVerbose("FPS", "Device Sync Interval: $intervalNanos nanos")
                }
                if (intervalNanos <= 0L) {
                    intervalNanos = 16666667L
                }
            }
            frameIntervalNanos = intervalNanos
            refreshRate = round(1.0E9f / frameIntervalNanos).toInt()
            if (LLog.instance.isEnabled()) {
                LLog.instance.logVerbose("FPS", "refresh rate is $refreshRate")
            }
            val rate = refreshRate
            // Rates from 30 through 199 count as supported. High refresh means above 60, for
            // example 90 or 120.
            isFpsSupported = rate in 30 until 200
            highRefresh = rate > 60
        } catch (e: Throwable) {
            LLog.instance.logWarn(
                "FPS",
                "error getting 'mFrameIntervalNanos', " + e.message,
            )
            isFpsSupported = false
            frameIntervalNanos = 16666667L
            highRefresh = false
            refreshRate = 60
        }
    }

    override fun run() {
        detectRefreshRate()
    }
}
