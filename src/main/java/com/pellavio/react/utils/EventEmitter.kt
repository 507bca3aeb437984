package com.pellavio.react.utils

import com.google.gson.JsonObject
import com.dalveren.android.log.impl.Logger
import com.dalveren.react.sdk.ReactSDK

@Suppress("unused")
object EventEmitter {

    private const val TAG = "RNEventEmitter"

    /**
     * Only this path logs; emitToApp and emitJsonToAll through it differ in that respect.
     */
    fun emitAll(eventName: String, data: String?) {
        Logger.debug(TAG) { "Emitted [eventName=$eventName, data=$data]" }
        ReactSDK.emitJsEventToAll(eventName, data)
    }

    fun emitToApp(appName: String, eventName: String, data: String?) {
        ReactSDK.emitJsEvent(appName, eventName, data)
    }

    /**
     * Serializes the object to a JSON string and broadcasts it to every app.
     */
    fun emitJsonToAll(eventName: String, jsonObject: JsonObject) {
        emitAll(eventName, jsonObject.toString())
    }
}
