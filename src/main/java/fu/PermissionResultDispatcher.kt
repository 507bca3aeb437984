package fu

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands every runtime-permission result the activities receive to the listeners registered here.
 */
class PermissionResultDispatcher private constructor() {

    fun interface Listener {
        fun onPermissionResults(permissions: Array<out String>, grantResults: IntArray)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun dispatchPermissionResults(permissions: Array<out String>, grantResults: IntArray) {
        listeners.forEach { it.onPermissionResults(permissions, grantResults) }
    }

    companion object {
        val instance: PermissionResultDispatcher by lazy { PermissionResultDispatcher() }
    }
}
