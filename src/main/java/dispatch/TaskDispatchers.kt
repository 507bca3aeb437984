package dispatch

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The dispatcher of the init task monitor: one thread, so the monitor's plain maps are only ever
 * touched from it.
 */
object TaskDispatchers {

    private val monitor: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "init-monitor").apply { isDaemon = true }
        }.asCoroutineDispatcher()
    }

    fun monitorDispatcher(): CoroutineDispatcher = monitor
}
