/*
 * Defines the React Native event that sends a box and a change type to JavaScript under the name
 * "onChanged". When dispatched, the box is turned into a nested "currentBox" map alongside a
 * "changeType" integer. If the emitter is null, nothing is sent.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.dalveren.react.sdk.view.protocol.Box

class ResultEvent(
    viewTag: Int,
    private val box: Box,
    private val changedType: Int
) : Event<ResultEvent>(viewTag) {

    companion object {
        const val EVENT_ON_RESULT = "onChanged"
    }

    private fun serializeEventData(): WritableMap {
        val eventData = Arguments.createMap()
        eventData.putMap("currentBox", box.getWritableMap())
        eventData.putInt("changeType", changedType)
        return eventData
    }

    override fun getEventName(): String {
        return EVENT_ON_RESULT
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        rctEventEmitter?.receiveEvent(
            viewTag,
            eventName,
            serializeEventData()
        )
    }

    /**
     * Returning false means queued events for the same view are never merged, so each box change
     * reaches JavaScript.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

}
