package m00

import runner.Repeatable
import runner.SuspendRunnable

/**
 * Work that runs every intervalMillis (first after one interval) while enabled; a one-shot task
 * runs once.
 */
interface RepeatTask : SuspendRunnable, Repeatable {
    val isEnabled: Boolean
    val isOneShot: Boolean
    val intervalMillis: Long

    suspend fun run()

    override suspend fun execute() = run()

    override fun isRepeating(): Boolean = isEnabled && !isOneShot

    override fun isImmediate(): Boolean = false

    override fun intervalMillis(): Long = intervalMillis
}
