/*
 * Base for web bridge modules that turn a typed request into a call on a MediaBridgeHandler and
 * reply with a MediaResponse; each bridge instance builds its own handler from the application
 * context. onBridgeCalled answers a null request with error 1 and otherwise calls the subclass's
 * handleRequest, which passes this bridge to the handler as responder.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.web.sdk.bridge.internal.BridgeMessage
import app.media.bridge.MediaBridgeHandler
import app.media.bridge.MediaResponder
import webbridge.BridgeModule

abstract class MediaBaseBridge<Request>(
    val activity: Activity,
    request: Class<Request>
) : BridgeModule<Request, MediaResponse>(activity, request, MediaResponse::class.java),
    MediaResponder {

    companion object

    /**
     * Renames the JVM getter so it does not clash with the explicit getMediaClient method.
     */
    @get:JvmName("mediaClientValue")
    private val mediaClient: MediaBridgeHandler = MediaBridgeHandler(context.applicationContext)


    abstract fun handleRequest(request: Request)

    override fun onBridgeCalled(request: Request?) {
        if (request == null) {
            sendResponse(MediaResponse(1, "request null", null))
            return
        }
        handleRequest(request)
    }

    override fun sendResponse(response: MediaResponse) {
        super.sendResponse(response)
    }

    override fun sendEvent(eventName: String, value: JsonObject) {
        emitter?.emit(BridgeMessage.forEvent(eventName, value))
    }

    fun getMediaClient(): MediaBridgeHandler {
        return mediaClient
    }

}
