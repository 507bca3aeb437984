/*
 * Defines the React Native event that reports a numeric error code from a view to JavaScript. The
 * event is delivered under the name "onError" with a map holding one "errorCode" entry, addressed
 * to the view whose tag it was built with.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class ErrorEvent(viewTag: Int, private val errorCode: Int) : Event<ErrorEvent>(viewTag) {

    companion object {
        const val EVENT_ON_ERROR = "onError"
    }

    private fun serializeEventData(): WritableMap {
        val eventData = Arguments.createMap()
        eventData.putInt("errorCode", errorCode)
        return eventData
    }

    override fun getEventName(): String {
        return EVENT_ON_ERROR
    }

    /**
     * The view tag routes the event to the matching JavaScript component, which receives {
     * errorCode }.
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(
            viewTag,
            eventName,
            serializeEventData()
        )
    }

}
