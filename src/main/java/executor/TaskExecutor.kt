package executor

import androidx.work.impl.utils.SerialExecutor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs background work (config parsing, DNS lookups) off the caller's thread on one shared pool.
 */
interface TaskExecutor {
    /** Runs each task on the main thread. */
    fun getMainExecutor(): Executor

    /** Runs the task after the serial tasks handed in before it. */
    fun executeOnSerial(command: Runnable)

    fun getSerialExecutor(): SerialExecutor

    companion object {
        private val pool: ExecutorService = Executors.newCachedThreadPool()

        @JvmStatic
        fun execute(task: Runnable) {
            pool.execute(task)
        }
    }
}
