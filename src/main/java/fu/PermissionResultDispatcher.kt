package fu

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands every activity's permission results on to the listeners registered here.
 */
class PermissionResultDispatcher {

    fun interface Listener {
        fun onPermissionResults(permissions: Array<out String>, grantResults: IntArray)
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun dispatchPermissionResults(permissions: Array<out String>, grantResults: IntArray) {
        listeners.forEach { it.onPermissionResults(permissions, grantResults) }
    }

    companion object {
        @JvmStatic
        val instance = PermissionResultDispatcher()
    }
}
