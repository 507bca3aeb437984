/*
 * Holds a lazily created copy-on-write listener list and runs a function on each entry. Iteration
 * walks a snapshot, so listeners added or removed during a pass don't change that pass.
 */
package com.dalveren.apm.base.api.observer

import java.util.concurrent.CopyOnWriteArrayList

open class CallbackObserver<Listener> {
    val listeners: CopyOnWriteArrayList<Listener> by lazy {
        CopyOnWriteArrayList<Listener>()
    }

    fun forEachListener(function: (Listener) -> Unit) {
        listeners.forEach { listener ->
            function(listener)
        }
    }
}
