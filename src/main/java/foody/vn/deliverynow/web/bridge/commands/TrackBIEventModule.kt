/*
 * Bridge module that forwards web tracking events: the request's events string is parsed as a JSON
 * array, and each element is re-serialized and passed to UserActionV3.create, which logs any
 * action it yields.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.content.Context
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.web.sdk.bridge.protocol.tracking.TrackBIEventRequest
import json.JsonUtils as JsonParser
import tracking.BaseTrackBIEventModule

class TrackBIEventModule(context: Context) : BaseTrackBIEventModule(context) {
    override fun onBridgeCalled(request: TrackBIEventRequest?) {
        // Any exception while parsing or logging abandons the remaining elements of this request
        // without reporting it.
        try {
            request?.events?.let {
                JsonParser.fromJson(it, com.google.gson.JsonArray::class.java)?.forEach { element ->
                    JsonParser.toJson(element)?.let { userActionJson ->
                        UserActionV3.create(userActionJson)?.log()
                    }
                }
            }

        } catch (e: Exception) {
            // malformed events are ignored
        }
    }
}
