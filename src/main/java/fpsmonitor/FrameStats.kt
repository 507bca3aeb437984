package fpsmonitor

/**
 * Frames counted by the FrameMonitor since its last reset: how many, their total duration (ns) and
 * a histogram of dropped frames per frame (0, 1, 2-3, 4-6, 7-14, 15 and more).
 */
object FrameStats {
    private val BUCKET_LIMITS = intArrayOf(0, 1, 3, 6, 14)

    private val buckets = IntArray(BUCKET_LIMITS.size + 1)
    @Volatile
    private var frameCount = 0
    @Volatile
    private var duration = 0L

    fun buckets(): IntArray = buckets

    fun frameCount(): Int = frameCount

    fun duration(): Long = duration

    /** Too few frames to say anything about the page. */
    fun isSkipped(): Boolean = frameCount < 2

    @Synchronized
    internal fun add(frameNs: Long, dropped: Int) {
        frameCount++
        duration += frameNs
        val index = BUCKET_LIMITS.indexOfFirst { dropped <= it }
        buckets[if (index < 0) BUCKET_LIMITS.size else index]++
    }

    @Synchronized
    internal fun reset() {
        frameCount = 0
        duration = 0L
        buckets.fill(0)
    }
}
