/*
 * Receiver for the JSON event objects that the upload manager sends out.
 */
package app.upload4

import com.google.gson.JsonObject

interface BridgeEventListener {
    fun onEvent(params: JsonObject)
}
