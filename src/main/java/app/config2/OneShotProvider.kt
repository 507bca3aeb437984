package app.config2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands out a [Ticket] only on the first call; later calls return null.
 */
object OneShotProvider {
    private val taken = AtomicBoolean(false)
    fun acquire(): Ticket? {
        if (!taken.compareAndSet(false, true)) return null
        return Ticket()
    }
}
