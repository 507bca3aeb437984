package fpsmonitor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.FrameMetrics
import android.view.Window
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.fps.Const
import lifecycle.ActivityListener

/**
 * Counts the frames the resumed activity's window draws into FrameStats, from the window's frame
 * metrics: from track on, the monitor follows each resumed activity (told by LifecycleManager);
 * reset clears the counts.
 */
class FrameMonitor : Window.OnFrameMetricsAvailableListener {
    private var tracking = false
    private var window: Window? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val pageListener = object : ActivityListener {
        override fun onActivityResumed(activity: Activity) {
            attach(activity.window)
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity.window == window) detach()
        }
    }

    fun track() {
        if (tracking) return
        tracking = true
        LifecycleManager.addActivityListener(pageListener)
    }

    fun reset() {
        FrameStats.reset()
    }

    /** The counts of the frames tracked so far; null before track. */
    fun currentState(): FrameStats? = if (tracking) FrameStats else null

    private fun attach(target: Window?) {
        detach()
        target ?: return
        target.addOnFrameMetricsAvailableListener(this, handler)
        window = target
    }

    private fun detach() {
        window?.removeOnFrameMetricsAvailableListener(this)
        window = null
    }

    override fun onFrameMetricsAvailable(window: Window, frameMetrics: FrameMetrics, dropCountSinceLastInvocation: Int) {
        val frameNs = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)
        // A frame that took n display intervals hides n - 1 frames that were not drawn.
        val dropped = (frameNs / Const.FRAME_INTERVAL_NANOS).toInt()
        FrameStats.add(frameNs, dropped + dropCountSinceLastInvocation)
    }
}
