/*
 * Holds the network listeners and starts the status observer. The observer registers only when
 * init is called with the application context. getCallbacks returns a copy, so callers can iterate
 * it while listeners are being added.
 */
package com.dalveren.foody.driver.conditiontask.internal.conditions.network

import android.content.Context
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Monitor for network status
 */
internal object NetworkMonitor {
    private val callbacks = ConcurrentLinkedQueue<NetworkListener>()
    private val observer = NetworkStatusObserver()

    fun addCallback(callback: NetworkListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun getCallbacks(): List<NetworkListener> {
        return callbacks.toList()
    }

    fun init(application: Context) {
        observer.register(application)
    }
}
