/*
 * Callback contract through which bridge handlers return replies and push named events.
 */
package app.media.bridge

import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse

interface MediaResponder {
    fun sendResponse(response: MediaResponse)
    fun sendEvent(eventName: String, response: JsonObject)
}
