/*
 * Base for a frame-rate monitor that gathers per-frame statistics between startMonitor and
 * stopMonitor and turns them into a ScrollFrameInfo. startMonitor registers with FrameManager,
 * records the start time and target activity, and starts the collectors on the FpsHandler thread.
 * onFrame then counts frames, sums scroll time and forwards each frame to the collectors. Touch
 * events toggle a pending flag through tasks on the FpsHandler thread: a down sets it, and an up
 * schedules clearing it after 10 seconds. stopMonitor unregisters, resets every counter and stops
 * the collectors.
 */
package app.fps.monitor

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.dalveren.luban.common.fps.collectors.FrameListener as CoreFrameListener

abstract class FpsMonitorBase(
    open val collectors: List<CoreFrameListener>,
    protected val tag: String,
) : FrameListener {
    /**
     * -1 means not started, 0 means started without an activity, and any other value is the
     * activity's hashCode.
     */
    private var target = -1
    private val scrollSequences = ArrayList<String>()
    /**
     * Uptime in ms of the first scroll frame since start; 0 means no scroll frame has arrived yet.
     */
    private var lastTouchTime = 0L
    private var totalFrames = 0L
    /**
     * Total scroll time in ns; frames shorter than one interval count as a full interval.
     */
    var scrollDuration = 0L
        private set
    private var pending = false
    private var startTime = 0L
    private var scrollInteracted = false
    private var active = false

    override fun onFrame(
        frameNs: Long,
        dropCount: Int,
        startTime: Long,
        endTime: Long,
        isScroll: Boolean
    ) {
        // Counts every frame, scrolling or not, and marks the session as interacted.
        totalFrames++
        scrollInteracted = true
        if (isScroll) {
            // Example at 60 Hz: a 10 ms frame adds 16,666,667 ns, while a 25 ms frame adds its own
            // 25,000,000 ns.
            scrollDuration += if (frameNs < FpsHandler.frameIntervalNanos) {
                FpsHandler.frameIntervalNanos
            } else {
                frameNs
            }
            if (lastTouchTime == 0L) {
                lastTouchTime = SystemClock.uptimeMillis()
            }
        }
        notifyCollectors(frameNs, dropCount, endTime, isScroll)
        val sequenceText = buildSequenceText(
            frameNs,
            startTime,
            endTime,
            isScroll,
            lastTouchTime
        )
        // Empty text is skipped, so with the default buildSequenceText no sequences are recorded.
        if (sequenceText.isNotEmpty()) {
            scrollSequences.add(sequenceText)
        }
    }

    override fun getIsPending(): Boolean {
        return pending
    }

    open fun shouldStart(activity: Activity?): Boolean {
        return FrameManager.addMonitor(this, activity)
    }

    open fun shouldStop(activity: Activity?): Boolean {
        return FrameManager.removeMonitor(this, activity)
    }

    open fun buildReport(): ScrollFrameInfo? {
        // Returns null until at least one frame has arrived and time has passed since start.
        if (!hasValidFrames()) {
            return null
        }
        val tailMs = lastTouchTime
        val finalInfo = ScrollFrameInfo(
            inputDuration(),
            scrollDuration / 1_000_000L,
            totalFrames,
            scrollInteracted,
            if (tailMs == 0L) 0L else tailMs - startTime,
            scrollSequences.toList(),
        )
        return finalInfo
    }

    fun onTouchEvent(activity: Activity, event: MotionEvent?) {
        if (!active) {
            return
        }
        // A target of 0 lets touches from any activity through.
        if (target != 0 && target != activity.hashCode()) {
            return
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both flag changes run on the FpsHandler thread and are dropped when FPS is
                // unsupported.
                FpsHandler.post(markPendingTask)
            }
            MotionEvent.ACTION_UP -> {
                FpsHandler.post(timeoutScheduler)
            }
        }
    }

    open fun buildSequenceText(
        frameNs: Long,
        startTime: Long,
        endTime: Long,
        isScroll: Boolean,
        scrollTime: Long
    ): String {
        return ""
    }

    fun hasValidFrames(): Boolean {
        return totalFrames > 0 && inputDuration() > 0
    }

    /**
     * Returns false without touching state when FrameManager refuses the registration. When touch
     * is not monitored, pending is set at once, so getIsPending reports true for the whole run.
     */
    open fun startMonitor(activity: Activity?, scenario: String?, isMonitorTouch: Boolean): Boolean {
        if (!shouldStart(activity)) {
            return false
        }
        active = true
        target = activity?.hashCode() ?: 0
        startTime = SystemClock.uptimeMillis()
        if (!isMonitorTouch) {
            FpsHandler.post(markPendingTask)
        }
        // Uses postToHandler so collectors start even when FPS is unsupported.
        FpsHandler.postToHandler(Runnable { notifyStart() })
        return true
    }

    private fun notifyStart() {
        for (collector in collectors) {
            collector.start()
        }
    }

    private fun notifyStop() {
        for (collector in collectors) {
            collector.stop()
        }
    }

    private fun notifyCollectors(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean) {
        for (collector in collectors) {
            // An exception from one collector is swallowed so the remaining collectors still get
            // the frame.
            runCatching {
                collector.onFrame(frameNs, dropCount, endTime, isScroll)
            }
        }
    }

    fun inputDuration(): Long {
        // Returns 0 before start and after stop, since stopMonitor resets startTime.
        if (startTime <= 0L) {
            return 0L
        }
        return SystemClock.uptimeMillis() - startTime
    }

    private val markPendingTask = Runnable {
        // Cancelling the delayed clear keeps an earlier release's timeout from clearing a new
        // touch.
        FpsHandler.cancel(clearPendingTask)
        pending = true
    }

    // Clears the pending flag once the 10 s timeout after a touch release has passed
    private val timeoutScheduler = Runnable {
        // Restarts the 10 s countdown from the latest release.
        FpsHandler.cancel(clearPendingTask)
        FpsHandler.postDelayed(
            clearPendingTask,
            10000L
        )
    }

    private val clearPendingTask = Runnable {
        pending = false
    }

    private val forceClearPending = Runnable {
        FpsHandler.cancel(clearPendingTask)
        clearPendingTask.run()
    }

    open fun stopMonitor(activity: Activity?, scenario: String?): Boolean {
        if (!shouldStop(activity)) {
            return false
        }
        active = false
        target = -1
        // Posted through post, so the forced clear is dropped when FPS is unsupported.
        FpsHandler.post(forceClearPending)
        totalFrames = 0
        scrollDuration = 0
        scrollInteracted = false
        startTime = 0
        lastTouchTime = 0
        scrollSequences.clear()
        // The counters above are reset on the calling thread, while the collectors are stopped
        // later on the handler thread.
        FpsHandler.postToHandler(Runnable { notifyStop() })
        return true
    }

    companion object
}
