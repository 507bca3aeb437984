package basetask

import apmmodule.TaskProperty
import apmtask.TaskControl
import m00.ScheduledTask
import runner.Repeatable
import tasks.Task

/**
 * Base of the module tasks: beforeRun once when the task starts, then run on each execution.
 * A task with a positive intervalMillis (a ScheduledTask: its intervalMs) runs again every interval; one that sets delayMs (0 or
 * more) runs again after that pause; others run once. A once-only TaskControl never repeats.
 */
abstract class BaseTask(val property: TaskProperty) : Task, Repeatable {

    open val intervalMillis: Long
        get() = (this as? ScheduledTask)?.intervalMs ?: 0L

    open suspend fun beforeRun() {}

    open suspend fun run() {}

    /** Pause between two runs of a task that runs on and on; negative: no such pause. */
    open fun delayMs(): Long = -1L

    override suspend fun onStart() {
        beforeRun()
    }

    override suspend fun execute() {
        if (this is TaskControl && !isEnabled()) return
        run()
    }

    override fun isRepeating(): Boolean =
        (intervalMillis > 0 || delayMs() >= 0) && !(this is TaskControl && isOnce())

    override fun isImmediate(): Boolean = true

    override fun intervalMillis(): Long = if (intervalMillis > 0) intervalMillis else delayMs()
}
