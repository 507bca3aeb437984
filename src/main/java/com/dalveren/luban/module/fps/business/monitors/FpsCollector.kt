/*
 * Gathers frame statistics for a page or scenario through a set of frame collectors and hands them
 * to a FrameMonitorImpl, which getController exposes. onScrollStateChanged splits scrolling into
 * gestures and records per-gesture drop counts into scrollInfo, capped at
 * FpsHandler.minSampleCount items. uploadFrames reads the collectors and the supplied
 * ScrollFrameInfo into an FpsInfo and passes it to PbReporter. startMonitor registers with
 * FrameManager, and stopMonitor unregisters. When showDebugWindow is set, a one-second timer
 * pushes live figures to DebugView until stopMonitor cancels it.
 */
package com.dalveren.luban.module.fps.business.monitors

import android.app.Activity
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.common.fps.ScrollState
import com.dalveren.luban.common.fps.collectors.FpsDataCollector
import com.dalveren.luban.common.fps.collectors.FrameListener
import com.dalveren.luban.common.fps.collectors.JankDurationCollector
import com.dalveren.luban.common.fps.collectors.SmoothRateCalculator
import com.dalveren.luban.common.fps.collectors.VarSmoothRateCalculator
import com.dalveren.luban.common.utils.gson.GsonUtils2
import com.dalveren.luban.module.fps.data.FpsInfo
import com.dalveren.luban.module.fps.data.FpsPbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter
import com.dalveren.luban.toggle.FeatureFlags
import app.fps.monitor.AbstractFpsMonitor
import app.fps.monitor.FpsHandler
import app.fps.monitor.FpsMonitorBase
import app.fps.monitor.FrameManager
import app.fps.monitor.FrameRateConfig
import app.fps.monitor.ScrollFrameInfo
import app.fps.monitor.SingleScrollInfo
import app.fps.monitor.SingleScrollingDetailItem
import app.albedor.PageTrackingInitializer
import app.albedor.PageTrackingProvider
import java.util.Timer
import java.util.TimerTask

open class FpsCollector(
    private val toggleOn: Boolean,
    private val sampleRate: Int,
    private val showDebugWindow: Boolean = false,
) : AbstractFpsMonitor("FPS_Collector"), FrameManager.FrameListener {
    /**
     * Counts gestures, meaning transitions out of IDLE, since the last resetScrollInfo. Uploads
     * report it as dropCount and singleScrollCount.
     */
    private var scrollCount = 0

    /**
     * Set only by startDebugTimer. clearDebugStatus cancels it without nulling it, and
     * clearCollectors nulls it without cancelling.
     */
    private var refreshTimer: Timer? = null

    // single scroll frames info
    private var scrollInfo = SingleScrollInfo()

    // scroll state
    private var scrollState: ScrollState = ScrollState.SCROLL_STATE_IDLE

    /**
     * Holds jank durations in nanoseconds, overall and during scrolling. Uploads convert them to
     * milliseconds and the debug timer converts them to seconds.
     */
    private val frameCollector = JankDurationCollector()

    private val fpsCollector = FpsDataCollector()

    /**
     * Keeps the part-scroll counts per gesture, the scroll counts and an overall snapshot. The
     * debug text reads indices 0 to 11 of its arrays, so they must hold at least 12 entries.
     */
    private val scrollDropCollector = SmoothRateCalculator(showDebugWindow)

    // for new frame rate collector
    private val newDropCollector = VarSmoothRateCalculator(showDebugWindow)

    /**
     * This one list instance goes to FrameMonitorImpl here and to SubFrameMonitor in
     * SubFpsCollector. It must be declared before frameMonitor, because property initializers run
     * in order.
     */
    val collectors = arrayListOf<FrameListener>().apply {
        add(frameCollector)
        add(fpsCollector)
        add(scrollDropCollector)
        // for new drop calculator
        if (FrameRateConfig.isEnabled) {
            add(newDropCollector)
        }
    }

    /**
     * SubFpsCollector swaps this out by overriding getController, so code should reach the monitor
     * through getController, not this field.
     */
    private var frameMonitor: FpsMonitorBase = FrameMonitorImpl(collectors)

    override fun getController(): FpsMonitorBase {
        return frameMonitor
    }

    override fun onScrollStateChanged(isPartScrolling: Boolean, state: Int) {
        // A gesture starts only on leaving IDLE for DRAGGING or SETTLING. For
        // IDLE→DRAGGING→SETTLING→IDLE, scrollCount rises by one and one detail item is added at
        // the final IDLE.
        if (scrollState == ScrollState.SCROLL_STATE_IDLE &&
            (state == ScrollState.SCROLL_STATE_DRAGGING.intValue || state == ScrollState.SCROLL_STATE_SETTLING.intValue)
        ) {
            // Clears FrameManager tags and part-scroll counts so the per-gesture arrays and tags
            // cover only this gesture.
            scrollCount++
            FrameManager.clearTags()
            scrollDropCollector.clearPartScroll()
            // for new frame rate collector
            newDropCollector.clearPartScroll()
        } else if (state == ScrollState.SCROLL_STATE_IDLE.intValue) {
            // Every IDLE report lands here, even one arriving while already idle, which appends
            // another item. The arrays are copied so the next gesture's clearPartScroll cannot
            // change the stored item.
            val data = scrollDropCollector.partScrollRangeCounts.copyOf()
            val partNewFrameIntervalArray =
                newDropCollector.partScrollRangeCounts.copyOf()
            val tags = FrameManager.getTags()
            val scrollingDetail = SingleScrollingDetailItem(
                dropFrames = data,
                newDropFrames = partNewFrameIntervalArray,
                tagsInfo = tags,
            )
            // Once frames holds minSampleCount items, later gestures still raise scrollCount but
            // store no detail until resetScrollInfo.
            if (scrollInfo.frames != null && scrollInfo.frames.size < FpsHandler.minSampleCount) {
                scrollInfo.frames.add(scrollingDetail)
            }
        }

        // Unknown state values leave scrollState unchanged, so the next transition check compares
        // against the last known state.
        scrollState = when (state) {
            ScrollState.SCROLL_STATE_IDLE.intValue -> ScrollState.SCROLL_STATE_IDLE
            ScrollState.SCROLL_STATE_DRAGGING.intValue -> ScrollState.SCROLL_STATE_DRAGGING
            ScrollState.SCROLL_STATE_SETTLING.intValue -> ScrollState.SCROLL_STATE_SETTLING
            else -> scrollState
        }
    }

    /**
     * Fills one FpsInfo from the running collectors and frameInfo, then reports it. Only the
     * scroll detail is reset here, when direct run is allowed.
     */
    override fun uploadFrames(pageId: String, fromPage: String, scenario: String, frameInfo: ScrollFrameInfo) {
        val fpsInfo = FpsInfo().apply {
            avgFps = fpsCollector.averageFps().toDouble()
            minFps = fpsCollector.minFps.toDouble()
            maxFps = fpsCollector.maxFps.toDouble()
            refreshRate = FpsHandler.refreshRate.toDouble()
            totalDurationScrolling = (frameInfo?.totalDurationScrolling ?: 0L).toDouble()
            beyondDrop3DurationScrolling = (frameCollector.scrollJankNs / 1000000L).toDouble()
            totalDuration = (frameInfo?.totalDuration ?: 0L).toDouble()
            beyondDrop3DurationOverall = (frameCollector.jankNs / 1000000L).toDouble()
            this.pageTag = pageId
            this.fromPage = fromPage
            this.scenarioTag = scenario
            firstScrollTime = (frameInfo?.firstScrollTime ?: 0L).toDouble()
            // The same calculator supplies the scroll-only counts and, through snapshot, the
            // overall counts. The new calculator follows the same pattern two lines below.
            dropFrames = GsonUtils2.toJson(scrollDropCollector.scrollRangeCounts)
            dropFramesOverall = GsonUtils2.toJson(scrollDropCollector.snapshot())
            // for new fps calculator
            newDropScrollFrames = GsonUtils2.toJson(newDropCollector.scrollRangeCounts)
            newDropFramesOverall = GsonUtils2.toJson(newDropCollector.snapshot())
            this.uiStack = PageTrackingInitializer.getPageInfoProvider().pageStackNames
            eventId = frameInfo?.eventIdList
            // Gesture detail is serialized and cleared only when direct run is allowed. Otherwise
            // scrollInfo and scrollCount keep growing across uploads, with frames still capped.
            if (FpsHandler.isDirectRunAllowed) {
                // Qualified with this@FpsCollector to reach the collector's fields from inside
                // FpsInfo's apply scope.
                this@FpsCollector.scrollInfo.configLength = FpsHandler.minSampleCount
                this@FpsCollector.scrollInfo.dropCount = scrollCount
                singleScrollCount = scrollCount.toDouble()
                val jsonStr = GsonUtils2.toJson(this@FpsCollector.scrollInfo)
                LLog.logInfo(TAG, "jsonStr length: ${jsonStr?.length}")
                // Keeps the JSON only if it is non-null and its length is below
                // FpsHandler.reportTimeoutMs. Otherwise a small SingleScrollInfo holding the label
                // and the two counts is sent.
                singleScrollInfo = if (jsonStr != null && jsonStr.length < FpsHandler.reportTimeoutMs) {
                    jsonStr
                } else {
                    val errorMsg = SingleScrollInfo().apply {
                        label = "The string is too long"
                        configLength = FpsHandler.minSampleCount
                        dropCount = scrollCount
                    }
                    GsonUtils2.toJson(errorMsg)
                }
                // Runs after serialization so the next upload describes only gestures made after
                // this one.
                resetScrollInfo()
            }
        }

        PbReporter.report(
            FpsPbInfo(fpsInfo),
            toggleOn,
            sampleRate,
        )

        // Wrapped in its own try/catch so a debug-window failure cannot undo the report that was
        // already sent.
        if (showDebugWindow) {
            try {
                if (FeatureFlags.isDebugWindowEnabled()) {
                    DebugView.api?.saveCache("FPS", fpsInfo)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * The listener is added before the base start. The explicit return true leaves the function
     * from inside try. Any exception gives false, and the debug timer starts only after a
     * successful base start.
     */
    override fun startMonitor(activity: Activity?, scenario: String?, isMonitorTouch: Boolean): Boolean {
        return try {
            FrameManager.addListener(this)
            if (super.startMonitor(activity, scenario, isMonitorTouch)) {
                if (showDebugWindow) {
                    startDebugTimer()
                }
                return true
            }
            false
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Removes the listener first and clears debug status whatever the base stop returns. Any
     * exception gives false.
     */
    override fun stopMonitor(
        activity: Activity?,
        pageTrackingProvider: PageTrackingProvider?,
        scenario: String?,
        fromPage: String,
    ): Boolean {
        return try {
            FrameManager.removeListener(this)
            val stop = super.stopMonitor(activity, pageTrackingProvider, scenario, fromPage)
            if (showDebugWindow) {
                clearDebugStatus()
            }
            stop
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Cancels the timer and blanks the FPS entry in DebugView. A cancelled Timer cannot be
     * rescheduled, so startDebugTimer builds a new one.
     */
    private fun clearDebugStatus() {
        refreshTimer?.cancel()
        try {
            if (FeatureFlags.isDebugWindowEnabled()) {
                DebugView.api?.updateStatus("FPS", "")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Clear dependent data
     */
    fun clearCollectors() {
        try {
            // Empties the list shared with the controller. SceneMonitor calls this after stopping
            // a scene.
            collectors.clear()
            refreshTimer = null
        } catch (t: Throwable) {
            // do nothing
        }
    }

    /**
     * Clears the detail list and both counters together so dropCount and the stored frames stay
     * consistent.
     */
    private fun resetScrollInfo() {
        scrollInfo.configLength = 0
        scrollInfo.dropCount = 0
        scrollInfo.frames.clear()
        scrollCount = 0
    }

    private fun startDebugTimer() {
        // Starts at once and repeats every 1000 ms on the Timer's background thread, reading the
        // collectors while frames keep updating them.
        refreshTimer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        try {
                            if (FeatureFlags.isDebugWindowEnabled()) {
                                DebugView.api?.let { api ->
                                    val scrollCounts = scrollDropCollector.scrollRangeCounts
                                    val overallCounts = scrollDropCollector.snapshot()
                                    val scrollFluency = scrollDropCollector.formatFluencyRate(scrollCounts)
                                    // The slice covers indices 0 to 8, nine buckets. Indices 9, 10
                                    // and 11 are shown separately as Little, Middle and Bad.
                                    val scrollArray = GsonUtils2.toJson(scrollCounts.slice(0..8).toLongArray())
                                    val overallFluency = scrollDropCollector.formatFluencyRate(overallCounts)
                                    val overallArray = GsonUtils2.toJson(overallCounts.slice(0..8).toLongArray())
                                    // Durations are turned from nanoseconds to seconds by integer
                                    // division, so 2,500,000,000 ns shows as 2.0.
                                    api.updateStatus(
                                        "FPS",
                                        "Scroll Fluency: $scrollFluency\n" +
                                            "Scroll Array: $scrollArray\n" +
                                            "Little: ${scrollCounts[9]}  Middle: ${scrollCounts[10]}  Bad: ${scrollCounts[11]}\n" +
                                            "Overall Fluency: $overallFluency\n" +
                                            "Overall Array: $overallArray\n" +
                                            "Little: ${overallCounts[9]}  Middle: ${overallCounts[10]}  Bad: ${overallCounts[11]}\n" +
                                            "Drop3 dur: ${(frameCollector.scrollJankNs / 1000000L / 1000L).toDouble()}  Overall Drop3 dur: ${(frameCollector.jankNs / 1000000L / 1000L).toDouble()}\n" +
                                            "Scroll dur: ${(this@FpsCollector.getController().scrollDuration / 1000000L / 1000L).toDouble()}  Page dur: ${(this@FpsCollector.getController().inputDuration() / 1000L).toDouble()}",
                                    )
                                }
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                },
                0L,
                1000L,
            )
        }
    }

    companion object {
        private const val TAG = "FPS_Collector"
    }
}
