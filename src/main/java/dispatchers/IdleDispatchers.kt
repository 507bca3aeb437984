package dispatchers

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Dispatcher of IDLE init tasks: the main thread, whose message queue takes the idle handlers.
 */
object IdleDispatchers {
    val idle: CoroutineDispatcher by lazy {
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("init-idle")
    }
}
