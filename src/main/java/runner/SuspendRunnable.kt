package runner

/** A unit of work run on a coroutine. */
interface SuspendRunnable {
    suspend fun execute()
}
