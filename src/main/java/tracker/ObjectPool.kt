package tracker

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reuses TrackedObjects: obtain hands out a kept one or a new one of the given class, recycle
 * resets one and keeps it while fewer than maxSize are kept.
 */
class ObjectPool(private val cls: Class<TrackedObject>, private val maxSize: Int) {
    private val pool = ConcurrentLinkedQueue<TrackedObject>()
    private val size = AtomicInteger(0)

    fun obtain(type: Class<*>): Any {
        pool.poll()?.let {
            size.decrementAndGet()
            return it
        }
        return if (type == cls) cls.getDeclaredConstructor().newInstance() else type.getDeclaredConstructor().newInstance()
    }

    fun recycle(obj: TrackedObject) {
        obj.reset()
        if (size.incrementAndGet() <= maxSize) {
            pool.offer(obj)
        } else {
            size.decrementAndGet()
        }
    }
}
