/*
 * Carries a numeric error code from a camera view to JS as an onError event. dispatch sends a map
 * holding the code under the key errNo, addressed to the view tag given at construction.
 */
package com.dalveren.react.sdk.view.multifuncamera.event

import com.facebook.react.uimanager.events.Event
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

class ErrorEvent(
    viewTag: Int,
    val errorNo: Int
) : Event<ErrorEvent>(viewTag) {

    private fun serializeEventData(): WritableMap {
        return Arguments.createMap().apply { putInt("errNo", errorNo) }
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, serializeEventData())
    }

    override fun getEventName() = EVENT_ON_ERROR

    companion object {
        const val EVENT_ON_ERROR = "onError"
    }
}
