/*
 * Estimates the frame rate once per second from per-frame timings and tracks the min, max and
 * average of those samples. onFrame adds each frame's score to a running sum. A runnable on
 * FpsHandler reposts itself every second and turns the change since the last sample into one fps
 * value. stop cancels it and clears the counters.
 */
package com.dalveren.luban.common.fps.collectors

import app.fps.monitor.FpsHandler
import app.lazy.lazySync

internal open class FpsDataCollector : FrameListener {
    var lastFrameCount = 0L
    var lastRateSum = 0f
    var frameCount = 0L
    var sampleCount = 0L
    var currentFps = UNKNOWN_FPS
    var minFps = UNKNOWN_FPS
    var maxFps = UNKNOWN_FPS
    var fpsSum = 0L
    private var rateSum = 0f

    val fpsRunnable: Runnable by lazySync {
        object : Runnable {
            override fun run() {
                val fps = FpsHandler.refreshRate
                recordFps(fps)
                FpsHandler.postDelayed(this, SAMPLE_INTERVAL)
            }
        }
    }

    override fun start() {
        FpsHandler.postDelayed(fpsRunnable, SAMPLE_INTERVAL)
    }

    override fun stop() {
        FpsHandler.cancel(fpsRunnable)
        reset()
    }

    override fun onFrame(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean) {
        // A dropping frame scores the ideal interval over its real time, e.g. 16.67 ms over 50 ms
        // gives about 0.33; every other frame scores a full 1.0.
        val rate = if (dropCount > 0 && frameNs > 0) {
            FpsHandler.frameIntervalNanos.toFloat() / frameNs
        } else {
            1.0f
        }
        frameCount++
        rateSum += rate
    }

    private fun computeFps(defaultFps: Int, fpsCount: Long, fpsRate: Float): Int {
        // Scales the refresh rate by the mean score: at 60 Hz, 50 new frames scoring 40 in total
        // give rint(60 * 40 / 50) = 48.
        return Math.rint((defaultFps * fpsRate / fpsCount).toDouble()).toFloat().toInt()
    }

    // Turns the frames collected since the previous sample into one fps sample.
    private fun recordFps(defaultFps: Int) {
        try {
            val frames = frameCount
            val rateSnapshot = rateSum
            val previousFrames = lastFrameCount
            val fpsCount = frames - previousFrames
            val fpsRate = rateSnapshot - lastRateSum
            // No frames since the last sample counts as a full-rate second, and a sample outside 0
            // to the refresh rate is dropped without touching the extremes or the average.
            val sample = if (frames == previousFrames) {
                defaultFps
            } else {
                computeFps(defaultFps, fpsCount, fpsRate)
            }
            if (sample < 0 || sample > defaultFps) return
            if (maxFps == UNKNOWN_FPS || sample > maxFps) {
                maxFps = sample
            }
            if (minFps == UNKNOWN_FPS || sample < minFps) {
                minFps = sample
            }
            fpsSum += sample
            sampleCount++
            if (frames != previousFrames) {
                lastFrameCount = frameCount
                lastRateSum = rateSum
            }
        } catch (_: Throwable) {
        }
    }

    fun averageFps(): Int {
        return if (fpsSum == 0L || sampleCount == 0L) {
            UNKNOWN_FPS
        } else {
            // Rounded mean of the kept samples, e.g. 60 and 48 give 54.
            Math.rint((fpsSum.toFloat() / sampleCount).toDouble()).toFloat().toInt()
        }
    }

    open fun reset() {
        frameCount = 0L
        lastFrameCount = 0L
        rateSum = 0f
        lastRateSum = 0f
        fpsSum = 0L
        minFps = UNKNOWN_FPS
        maxFps = UNKNOWN_FPS
        sampleCount = 0L
    }

    companion object {
        private const val UNKNOWN_FPS = -1
        private const val SAMPLE_INTERVAL: Long = 1000L
    }
}
