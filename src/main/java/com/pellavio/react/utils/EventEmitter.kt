/*
 * Sends JavaScript events through the ReactSDK singleton, either to all apps or to one named app.
 * Only the broadcast path writes a debug log, and JSON payloads are sent as their string form.
 */
package com.pellavio.react.utils

import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.ReactSDK

@Suppress("unused")
object EventEmitter {

    private const val TAG = "RNEventEmitter"

    fun emitAll(eventName: String, data: String?) {
        LogManager.debug(TAG) { "Emitted [eventName=$eventName, data=$data]" }
        ReactSDK.INSTANCE.emitJsEventToAll(eventName, data)
    }

    fun emitToApp(appName: String, eventName: String, data: String?) {
        ReactSDK.INSTANCE.emitJsEvent(appName, eventName, data)
    }

    fun emitJsonToAll(eventName: String, jsonObject: JsonObject) {
        emitAll(eventName, jsonObject.toString())
    }
}
