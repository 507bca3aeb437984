/*
 * A single shared registry of click listeners that EventRegistry2 adds to and removes from. The
 * copy-on-write set lets listeners be added or removed while the set is being iterated.
 */
package app.eventbus

import java.util.concurrent.CopyOnWriteArraySet

object ClickEventBus : ClickListener, EventRegistry2<ClickListener> {
    private val listeners: MutableSet<ClickListener> = CopyOnWriteArraySet<ClickListener>()

    override fun getListeners(): MutableSet<ClickListener> {
        return listeners
    }
}
