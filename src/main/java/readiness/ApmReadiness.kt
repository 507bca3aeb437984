package readiness

import kotlinx.coroutines.Deferred
import startup.StartupSignals

/**
 * The APM's start-up gates as suspendable checks: configReport opens once the module config is in
 * force, task once the monitor tasks have been dispatched (StartupSignals).
 */
object ApmReadiness {
    fun configReport(): Gate = Gate(StartupSignals.configReady())

    fun task(): Gate = Gate(StartupSignals.taskReady())

    class Gate(private val signal: Deferred<Unit>) {
        /** Suspends until the gate is open. */
        suspend fun ensureCoreConfig() {
            signal.await()
        }
    }
}
