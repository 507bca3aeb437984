package threadproxy

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread creation routed through the thread module: threads get a name from their prefix and a
 * running number, so the thread monitor can tell who made them.
 */
object ThreadOptimizeProxy {

    fun replace(thread: Thread): Thread = thread

    fun createFactory(threadGroup: ThreadGroup, namePrefix: String): ThreadFactory {
        val count = AtomicInteger(1)
        return ThreadFactory { runnable -> Thread(threadGroup, runnable, namePrefix + count.getAndIncrement()) }
    }
}
