/*
 * A fluency calculator whose buckets follow FrameRateConfig.frameRates instead of fixed ranges.
 * Each frame lands in one bucket of its own count array and, when applicable, in the scroll and
 * part-scroll arrays, which are resized to match here. The base class's twelve-slot histogram is
 * never filled by this class. Idle gaps are folded in only while FrameRateConfig is enabled.
 */
package com.dalveren.luban.common.fps.collectors

import app.fps.monitor.FpsHandler
import app.fps.monitor.FrameRateConfig
import kotlin.math.pow

internal open class VarSmoothRateCalculator constructor(showDebugWindow: Boolean) : SmoothRateCalculator(showDebugWindow) {
    private val varTag = "VarSmoothRateCalculator"

    override val scrollRangeCounts = LongArray(FrameRateConfig.frameRates.size)
    override var partScrollRangeCounts = LongArray(FrameRateConfig.frameRates.size)

    override val tag: String
        get() = varTag

    override fun formatFluencyRate(blockRangeCounts: LongArray) : String {
        return runCatching {
            var totalCount = 0L
            // Unlike the base version, every bucket counts toward the total and gets a 2^i weight,
            // so any data gives a score between 0 and 1.00.
            blockRangeCounts.indices.forEach { i ->
                totalCount += blockRangeCounts[i]
            }
            var fluencyPercentage = 0.0
            if (totalCount > 0L) {
                blockRangeCounts.indices.forEach { i ->
                    fluencyPercentage += 2.0.pow(i) * (blockRangeCounts[i].toDouble() / totalCount)
                }
            }
            if (fluencyPercentage != 0.0) {
                String.format("%.2f", 1 / fluencyPercentage)
            } else {
                "0.0"
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("0.0")
    }

    override fun snapshot(): LongArray {
        return accumulateVarDroppedFrames(System.nanoTime(), 0L)
    }

    private val varFrameCounts = LongArray(FrameRateConfig.frameRates.size)

    override fun reset() {
        super.reset()
        varFrameCounts.fill(0)
    }

    private fun accumulateVarDroppedFrames(endTime: Long, frameTime: Long): LongArray {
        // When disabled, neither the gap nor lastEndTime is updated, and the counts come back
        // unchanged.
        if (!FrameRateConfig.isEnabled) return varFrameCounts
        val firstFrameTime = endTime - frameTime
        val lastFrameInterval = firstFrameTime - lastEndTime
        if (lastFrameInterval > FpsHandler.frameIntervalNanos) {
            val droppedCount =
                Math.floor((lastFrameInterval / FpsHandler.frameIntervalNanos).toDouble()).toInt()
            varFrameCounts[0] += droppedCount
        }
        lastEndTime = endTime
        return varFrameCounts
    }

    override fun onFrame(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean) {
        val frameTimeMs =
            Math.rint(frameNs.toDouble() / (if (FpsHandler.isHighRefreshActive()) SIXTY_HZ_FRAME_INTERVAL_NS else FpsHandler.frameIntervalNanos)).toInt()
        // Picks the first configured entry at or above the rounded ratio; a ratio beyond every
        // entry falls into the last bucket.
        val index = FrameRateConfig.frameRates.indexOfFirst { frameTimeMs <= it.toFloat() }
            .takeIf { it != -1 } ?: (FrameRateConfig.frameRates.size - 1)
        varFrameCounts[index] += 1
        accumulateVarDroppedFrames(endTime, frameNs)
        if (partScrolling) {
            partScrollRangeCounts[index] += 1
        }
        if (isScroll) {
            scrollRangeCounts[index] += 1
            scheduleLog()
        }
        // Runs for every frame, so the debounced log keeps being pushed back while any frames
        // arrive, not only scroll frames.
        scheduleLog()
    }
}
