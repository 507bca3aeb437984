/*
 * Each OkHttp call gets the EventListener created by the delegate factory, wrapped in a
 * WrappedEventListener.
 */
package com.dalveren.luban.inner

import okhttp3.Call
import okhttp3.EventListener

class WrappingEventListenerFactory(private val delegate: EventListener.Factory) :
    EventListener.Factory {
    override fun create(call: Call): EventListener {
        val originalListener = delegate.create(call)
        return WrappedEventListener(originalListener)
    }
}
