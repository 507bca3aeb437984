package m00

import runner.Repeatable
import runner.SuspendRunnable

/**
 * A repeating task that states its schedule as a policy: runs while shouldRepeat, first at startup
 * or after one interval, then every getIntervalMillis.
 */
interface RepeatPolicy : SuspendRunnable, Repeatable {
    suspend fun run()

    fun shouldRepeat(): Boolean

    fun isRunOnStartup(): Boolean

    fun getIntervalMillis(): Long

    override suspend fun execute() = run()

    override fun isRepeating(): Boolean = shouldRepeat()

    override fun isImmediate(): Boolean = isRunOnStartup()

    override fun intervalMillis(): Long = getIntervalMillis()
}
