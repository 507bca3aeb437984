/*
 * Sums the duration of frames that missed three or more refresh slots, both overall and separately
 * for frames flagged as scrolling; stop clears both totals.
 */
package com.dalveren.luban.common.fps.collectors

internal open class JankDurationCollector : FrameListener {
    var scrollJankNs = 0L

    var jankNs = 0L

    override fun start() {
        // No-op.
    }

    override fun stop() {
        reset()
    }

    override fun onFrame(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean) {
        if (dropCount >= 3) {
            jankNs += frameNs
        }
        if (!isScroll) return

        if (dropCount >= 3) {
            scrollJankNs += frameNs
        }
    }

    open fun reset() {
        scrollJankNs = 0L
        jankNs = 0L
    }
}
