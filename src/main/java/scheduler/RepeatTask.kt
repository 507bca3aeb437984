package scheduler

/** How a task repeats: every getInterval millis while repeatable, or once when single-run. */
interface RepeatTask {
    fun isRepeatable(): Boolean

    fun isSingleRun(): Boolean

    fun getInterval(): Long
}
