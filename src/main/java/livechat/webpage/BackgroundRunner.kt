/*
 * Runs submitted tasks one after another on a single background thread; any Exception a task
 * throws is caught and discarded inside the wrapper.
 */
package livechat.webpage

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object BackgroundRunner {

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private fun runSafely(call: Runnable) {
        try {
            call.run()
        } catch (ignore: Exception) {
        }
    }

    fun execute(call: Runnable) {
        executor.execute {
            runSafely(call)
        }
    }
}
