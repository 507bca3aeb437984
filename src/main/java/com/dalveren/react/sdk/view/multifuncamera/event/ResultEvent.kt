/*
 * Delivers a camera result to JS as an onResult event on the view with the given tag. The payload
 * has the numeric mode and a result map built by the result's own getWritableMap, so any
 * WritableResult, such as Box, can be sent.
 */
package com.dalveren.react.sdk.view.multifuncamera.event

import com.facebook.react.uimanager.events.Event
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.dalveren.react.sdk.view.protocol.MultiCameraResult
import com.dalveren.react.sdk.view.protocol.WritableResult

class ResultEvent<T : WritableResult>(
    viewTag: Int,
    val result: MultiCameraResult<T>
) : Event<ResultEvent<T>>(viewTag) {

    private fun serializeEventData(): WritableMap {
        return Arguments.createMap().apply {
            putInt("mode", result.mode)
            putMap("result", result.result.getWritableMap())
        }
    }

    /**
     * Each result stays its own event instead of being merged with a pending one of the same name
     * for the view.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    /**
     * With a null emitter nothing is sent.
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        rctEventEmitter?.receiveEvent(viewTag, eventName, serializeEventData())
    }

    override fun getEventName() = EVENT_ON_RESULT

    companion object {
        const val EVENT_ON_RESULT = "onResult"
    }
}
