/*
 * Maps each key to a concurrent queue created on first use, and lets callers append a value only
 * when that key's queue does not already contain it.
 */
package app.collections

import java.util.HashMap
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class QueueMultimap<K, V> {
    private val queues = HashMap<K, ConcurrentLinkedQueue<V>>()

    fun getOrCreateQueue(key: K): Queue<V> {
        return queues[key] ?: return ConcurrentLinkedQueue<V>().apply { queues[key] = this }
    }

    fun addUnique(key: K, processor: V) {
        val queue = getOrCreateQueue(key)
        if (!queue.contains(processor)) {
            queue += processor
        }
    }
}
