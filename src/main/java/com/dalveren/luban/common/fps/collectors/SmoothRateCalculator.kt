/*
 * Histograms frame durations, measured in refresh intervals, to score fluency for all frames,
 * scroll frames and part-scroll frames. Once start registers with FrameManager, each frame bumps
 * one fine bucket (0-8) and one coarse bucket (9-11) in every array that applies. Idle gaps
 * between frames are counted as extra fast frames. With the debug window on, a debounced log of
 * scroll fluency fires after scrolling stops.
 */
package com.dalveren.luban.common.fps.collectors

import app.fps.monitor.FpsHandler
import app.fps.monitor.FrameManager
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.fps.ScrollState
import com.dalveren.luban.common.utils.gson.GsonUtils2
import kotlin.math.pow

internal open class SmoothRateCalculator(private val showDebugWindow: Boolean) : FrameListener, FrameManager.FrameListener {
    private val rangeCounts = LongArray(BASE_COUNTER_SIZE + 3)
    open val scrollRangeCounts = LongArray(BASE_COUNTER_SIZE + 3)
    open var partScrollRangeCounts = LongArray(BASE_COUNTER_SIZE + 3)

    var lastEndTime = System.nanoTime()
    var partScrolling = false
        private set

    private val logRunnable = Runnable { logFps(this) }

    override fun start() {
        lastEndTime = System.nanoTime()
        FrameManager.addListener(this)
    }

    override fun stop() {
        reset()
        FrameManager.removeListener(this)
    }

    override fun onScrollStateChanged(isPartScrolling: Boolean, state: Int) {
        partScrolling = isPartScrolling
        if (state == ScrollState.SCROLL_STATE_IDLE.intValue) {
            scheduleLog()
        }
    }

    override fun onFrame(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean) {
        // While high refresh is active the unit is a 60 Hz frame. For example, 50 ms over 16.67 ms
        // is 3.0, which gives fine index 2 and coarse index 10.
        val frameTimeMs = frameNs.toDouble() / if (FpsHandler.isHighRefreshActive()) SIXTY_HZ_FRAME_INTERVAL_NS else FpsHandler.frameIntervalNanos
        val frameTimeMsInt = Math.rint(frameTimeMs).toInt()
        // Rounded ratios of 0 to 1 go to 0, 2 to 1, 3-4 to 2, 5-6 to 3, 7-8 to 4, 9-16 to 5, 17-24
        // to 6, 25-32 to 7 and anything above to 8.
        val index = when {
            frameTimeMsInt < 1.5 -> 0
            frameTimeMsInt < 2.5 -> 1
            frameTimeMsInt < 4.5 -> 2
            frameTimeMsInt < 6.5 -> 3
            frameTimeMsInt < 8.5 -> 4
            frameTimeMsInt < 16.5 -> 5
            frameTimeMsInt < 24.5 -> 6
            frameTimeMsInt < 32.5 -> 7
            else -> 8
        }
        val dIndex = Math.floor(frameTimeMs)
        val rangeIndex = when {
            dIndex < 3 -> BASE_COUNTER_SIZE
            dIndex < 7 -> BASE_COUNTER_SIZE + 1
            else -> BASE_COUNTER_SIZE + 2
        }
        rangeCounts[index] += 1
        rangeCounts[rangeIndex] += 1
        accumulateDroppedFrames(endTime, frameNs)
        if (partScrolling) {
            partScrollRangeCounts[index] += 1
            partScrollRangeCounts[rangeIndex] += 1
        }
        if (isScroll) {
            scrollRangeCounts[index] += 1
            scrollRangeCounts[rangeIndex] += 1
            scheduleLog()
        }
    }

    open fun formatFluencyRate(blockRangeCounts: LongArray): String {
        var result = "0.0"
        try {
            var count = blockRangeCounts[0]
            for (i in 1 until BASE_COUNTER_SIZE) {
                count += blockRangeCounts[i]
            }
            var fluencyPercentage = 0.0
            if (count > 0L) {
                var i = 0
                while (i < BASE_COUNTER_SIZE) {
                    // Weights each bucket's share by 2^i, so slow frames pull the score down hard.
                    // All frames in bucket 0 give 1.00, and a half-and-half split between buckets
                    // 0 and 1 gives 1/1.5 = 0.67. Coarse buckets are ignored, and no data yields
                    // 0.0.
                    fluencyPercentage += 2.0.pow(i) * (blockRangeCounts[i].toDouble() / count)
                    ++i
                }
            }
            if (fluencyPercentage != 0.0) {
                result = String.format("%.2f", 1 / fluencyPercentage)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    private fun accumulateDroppedFrames(endTime: Long, frameTime: Long): LongArray {
        val firstFrameTime = endTime - frameTime
        // The gap from the previous frame's end to this frame's start is converted to whole
        // intervals by Long division and added to bucket 0 and coarse bucket 9; e.g. a 40 ms gap
        // at 16.67 ms adds 2.
        val lastFrameInterval = firstFrameTime - lastEndTime
        if (lastFrameInterval > FpsHandler.frameIntervalNanos) {
            val droppedCount = Math.floor((lastFrameInterval / FpsHandler.frameIntervalNanos).toDouble()).toInt()
            rangeCounts[0] += droppedCount
            rangeCounts[BASE_COUNTER_SIZE] += droppedCount
        }
        lastEndTime = endTime
        return rangeCounts
    }

    fun scheduleLog() {
        if (!showDebugWindow) return

        // Restart the delay so the log is written only once frames stop arriving.
        runCatching {
            FpsHandler.cancel(logRunnable)
            FpsHandler.postDelayed(logRunnable, LOG_DELAY_MS)
        }
    }

    open fun reset() {
        // partScrollRangeCounts is not cleared here; only clearPartScroll empties it.
        rangeCounts.fill(0)
        scrollRangeCounts.fill(0)
    }

    open fun snapshot(): LongArray {
        // A zero-length frame ending now folds the idle time since the last frame into the counts,
        // and the live array itself is returned.
        return accumulateDroppedFrames(System.nanoTime(), 0L)
    }

    open val tag: String
        get() = "SmoothRateCalculator"

    fun clearPartScroll() {
        partScrollRangeCounts.fill(0L)
    }

    companion object {
        private const val BASE_COUNTER_SIZE = 9
        private const val LOG_DELAY_MS: Long = 500L
        const val SIXTY_HZ_FRAME_INTERVAL_NS = 16_666_667L

        private fun logFps(calculator: SmoothRateCalculator) {
            runCatching {
                LLog.logInfo(
                    "FPS",
                    "${calculator.tag} Scrolling Fluency Rate: ${calculator.formatFluencyRate(calculator.scrollRangeCounts)}" +
                        " Scrolling Drop Frame: ${GsonUtils2.toJson(calculator.scrollRangeCounts)}"
                )
            }
        }
    }
}
