/*
 * Receives a bridge call whose events field holds a JSON array string. It parses the array and
 * hands each element, serialized back to JSON, to the tracker sink one at a time. Any exception is
 * logged and swallowed, so elements after a failing one are not tracked.
 */
package bridge

import android.content.Context
import android.util.Log
import app.event.payload.EventsPayload
import app.webbridge.BridgeModule
import com.google.gson.JsonArray
import json.JsonUtils
import tracking.TrackerSink

class TrackBIEventModule(
    context: Context,
    private val provider: TrackerSink,
) : BridgeModule<EventsPayload, Void>(context, EventsPayload::class.java, Void::class.java) {

    override fun onBridgeCalled(request: EventsPayload?) {
        if (request == null) return
        try {
            request.events?.let { eventString ->
                JsonUtils.fromJson(eventString, JsonArray::class.java)?.forEach { element ->
                    val eventObj = JsonUtils.toJson(element) ?: return@forEach
                    provider.track(eventObj)
                }
            }
        } catch (e: Exception) {
            Log.e("WBTrackBIEventModule", "onBridgeCalled", e)
        }
    }

    override fun getModuleName(): String {
        return "trackBIEvent"
    }
}
