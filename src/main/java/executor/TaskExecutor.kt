package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs background work (config parsing, DNS lookups) off the caller's thread on one shared pool.
 */
interface TaskExecutor {
    companion object {
        private val pool: ExecutorService = Executors.newCachedThreadPool()

        @JvmStatic
        fun execute(task: Runnable) {
            pool.execute(task)
        }
    }
}
