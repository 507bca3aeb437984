/*
 * Sends results of a media request back to React Native. sendResponse settles the JavaScript
 * promise through PromiseResolver, and sendEvent emits a named event on the device event emitter.
 * Errors are also delivered through the promise as a response, not as a rejection.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import app.media.bridge.MediaResponder as MediaResponseSender

internal class MediaResponder(reactContext: ReactApplicationContext, promise: Promise) : MediaResponseSender {
    private val eventEmitter =
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)

    private val promiseResolver = PromiseResolver<MediaResponse>(promise)

    override fun sendResponse(response: MediaResponse) {
        promiseResolver.resolve(response)
    }

    override fun sendEvent(eventName: String, response: JsonObject) {
        // The JSON payload is sent as a string, so JavaScript listeners must parse it.
        eventEmitter.emit(eventName, response.toString())
    }

    /**
     * Resolves the promise with code 1 and the message; JavaScript callers tell failure from
     * success by checking that code.
     */
    fun resolveWithError(message: String) {
        promiseResolver.resolve(
            MediaResponse(
                1,
                message)
        )
    }
}
