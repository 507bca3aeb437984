package tasks

import runner.SuspendRunnable

/**
 * A module's task as the task manager runs it: onStart, then execute (repeated while it is a
 * repeating task), then onEnd.
 */
interface Task : SuspendRunnable {
    suspend fun onStart() {}

    suspend fun onEnd() {}
}
