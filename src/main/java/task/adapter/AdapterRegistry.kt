/*
 * Registry keeping one TaskAdapter per bizId in a concurrent map and looking adapters up by that
 * id.
 */
package task.adapter

import java.util.concurrent.ConcurrentHashMap

object AdapterRegistry {
    private val adapters = ConcurrentHashMap<String, TaskAdapter<Any, Any>>()

    fun register(adapter: TaskAdapter<Any, Any>) {
        // A second adapter with an already-registered id throws IllegalStateException naming the
        // first adapter's class.
        val old = adapters[adapter.bizId]
        if (old != null) {
            error("BizID: \"${adapter.bizId}\" has already been registered by ${old.javaClass.simpleName}")
        }
        adapters[adapter.bizId] = adapter
    }

    fun findAdapter(bizID: String) : TaskAdapter<Any, Any>? {
        // Returns null for an id that was never registered.
        return adapters[bizID]
    }


}
