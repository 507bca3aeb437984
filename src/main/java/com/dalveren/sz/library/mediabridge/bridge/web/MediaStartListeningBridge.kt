/*
 * Exposes module mediaStartListeningForUploadProgress. Because onBridgeCalled is overridden, the
 * request is ignored, and a null one gets no request-null error.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.google.gson.JsonObject
import app.upload4.BridgeEventListener

/**
 * 上传开始监听
 */
class MediaStartListeningBridge(
    activity: Activity
) : MediaBaseBridge<Any>(activity, Any::class.java) {

    // onBridgeCalled 已重写, 不经过此处
    override fun handleRequest(request: Any) {
    }

    override fun getModuleName(): String {
        return "mediaStartListeningForUploadProgress"
    }

    override fun onBridgeCalled(request: Any?) {
        // Each event from the handler's listener is re-emitted as
        // MEDIA_SELECT_UPLOAD_PROGRESS_EVENT through sendEvent, and this bridge is also passed as
        // responder.
        getMediaClient().registerUploadListener(object : BridgeEventListener {
            override fun onEvent(value: JsonObject) {
                sendEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", value)
            }
        }, this)
    }
}
