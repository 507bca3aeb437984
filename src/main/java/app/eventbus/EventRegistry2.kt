/*
 * Gives registries default add and remove through the set from getListeners, so an implementer
 * only supplies the set; because it is a set, adding a listener twice keeps one entry.
 */
package app.eventbus

interface EventRegistry2<T> {

    fun getListeners(): MutableSet<T>

    fun addListener(listener: T) {
        getListeners().add(listener)
    }

    fun removeListener(listener: T) {
        getListeners().remove(listener)
    }
}
