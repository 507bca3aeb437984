/*
 * Adds and removes EventListener observers of account events.
 */
package com.dalveren.toc.acc.api

interface IEventFromSdk {

    fun registerAccountEvent(listener: EventListener)

    fun unregisterAccountEvent(listener: EventListener)
}
