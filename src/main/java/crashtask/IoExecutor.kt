package crashtask

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One thread for the crash monitor's small file jobs. execute waits a short while for the job,
 * so a crashing thread's files are mostly there when it goes on, but a stuck disk can't hold it.
 */
class IoExecutor private constructor() {
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "apm-crash-io").apply { isDaemon = true }
    }

    fun execute(block: () -> Unit) {
        val future = executor.submit(block)
        try {
            future.get(WAIT_MS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val WAIT_MS = 500L
        val instance: IoExecutor by lazy { IoExecutor() }
    }
}
