package startup

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Start-up milestones that reports wait for: the module config is in force (configReady) and the
 * monitor tasks have been dispatched (taskReady).
 */
object StartupSignals {
    private val config = CompletableDeferred<Unit>()
    private val task = CompletableDeferred<Unit>()

    fun configReady(): Deferred<Unit> = config

    fun taskReady(): Deferred<Unit> = task

    fun markConfigReady() {
        config.complete(Unit)
    }

    fun markTaskReady() {
        task.complete(Unit)
    }
}
