package foody.vn.deliverynow.apm.pagemonitor.utils

/**
 * Only affects runOrRepeat when the same object also implements SuspendRunnable.
 */
interface RepeatPolicy {
    fun isRepeating(): Boolean

    /** When true, the first run starts without waiting for [getDelay]. */
    fun isImmediate(): Boolean
    fun getDelay(): Long
}
