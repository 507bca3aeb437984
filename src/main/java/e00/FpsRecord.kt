package e00

/**
 * Frames of one page in one scene (settled or transiting), reached from the source page: frame
 * count, their total time and the time lost to dropped frames (ns), and the dropped-frames
 * histogram.
 */
open class FpsRecord(
    private val source: String,
    private val pageName: String,
    private val scene: String,
    private var frameCount: Int,
    private var totalTime: Long,
    private var droppedTime: Long,
    private val frameBuckets: IntArray
) {
    fun getPageName(): String = pageName
    fun getScene(): String = scene
    fun getSource(): String = source
    fun getFrameCount(): Int = frameCount
    fun setFrameCount(value: Int) {
        frameCount = value
    }
    fun getTotalTime(): Long = totalTime
    fun setTotalTime(value: Long) {
        totalTime = value
    }
    fun getDroppedTime(): Long = droppedTime
    fun setDroppedTime(value: Long) {
        droppedTime = value
    }
    fun getFrameBuckets(): IntArray = frameBuckets
}
