/*
 * A single shared registry of scroll listeners, changed through EventRegistry2, kept in a
 * copy-on-write set so iteration sees a stable snapshot.
 */
package app.eventbus

import java.util.concurrent.CopyOnWriteArraySet

object ScrollEventBus : ScrollListener, EventRegistry2<ScrollListener> {
    private val listeners: MutableSet<ScrollListener> = CopyOnWriteArraySet<ScrollListener>()

    override fun getListeners(): MutableSet<ScrollListener> {
        return listeners
    }
}
