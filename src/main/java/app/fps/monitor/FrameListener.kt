/*
 * Callback for per-frame timing, plus a query for whether a touch is pending.
 */
package app.fps.monitor

interface FrameListener {
    fun onFrame(
        frameNs: Long,
        dropCount: Int,
        startTime: Long,
        endTime: Long,
        isScroll: Boolean
    )
    fun getIsPending(): Boolean
}
