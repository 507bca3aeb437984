package eu

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The executors that InitManager runs its tasks on: main() for CPU-bound background work, sized to
 * the processors, and io() for blocking work, which grows as needed.
 */
object ExecutorProvider {

    private val main: TaskExecutor by lazy {
        TaskExecutor(
            Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors().coerceAtLeast(2),
                threadFactory("init-main")
            )
        )
    }

    private val io: TaskExecutor by lazy {
        TaskExecutor(Executors.newCachedThreadPool(threadFactory("init-io")))
    }

    fun main(): TaskExecutor = main

    fun io(): TaskExecutor = io

    // Daemon threads, so an idle pool never keeps the process alive.
    private fun threadFactory(prefix: String): ThreadFactory {
        val count = AtomicInteger(0)
        return ThreadFactory { runnable ->
            Thread(runnable, prefix + "-" + count.incrementAndGet()).apply { isDaemon = true }
        }
    }
}
