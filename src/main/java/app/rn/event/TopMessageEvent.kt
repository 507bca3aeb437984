/*
 * React Native view event that delivers a prepared map to JavaScript as topMessage for the view id
 * it was built with.
 */
package app.rn.event

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.uimanager.events.Event

class TopMessageEvent(viewId: Int, val mEventData: WritableMap) : Event<TopMessageEvent>(viewId) {
    companion object {}

    override fun getEventName(): String {
        return "topMessage"
    }

    /**
     * Coalescing is off, so queued events are not merged and the fixed key 0 has no effect.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, "topMessage", mEventData)
    }
}
