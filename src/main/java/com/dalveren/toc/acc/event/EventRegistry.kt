/*
 * Holds the account event listeners that Event.fire walks, keyed by each listener's toString()
 * value and referenced only weakly, so subscribing does not keep a listener alive.
 */
package com.dalveren.toc.acc.event

import com.dalveren.toc.acc.api.EventListener
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object EventRegistry {
    val eventSubscribers = ConcurrentHashMap<String, WeakReference<EventListener>>()

    /**
     * Listeners whose toString() values match share one key, so the later subscription replaces
     * the earlier one.
     */
    fun subscribeAccountEvent(eventListener: EventListener) {
        eventSubscribers[eventListener.toString()] =
            WeakReference<EventListener>(eventListener)
    }

    /**
     * Removal also matches by toString(), not by identity.
     */
    fun unsubscribeAccountEvent(eventListener: EventListener) {
        eventSubscribers.remove(eventListener.toString())
    }

    fun clear() {
        eventSubscribers.clear()
    }
}
