/*
 * Exposes module mediaStopListeningForUploadProgress. Its onBridgeCalled ignores the request, null
 * included, and calls the handler's resetUploads with this bridge as responder.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity

/**
 * 上传停止监听
 */
class MediaStopListeningBridge(
    activity: Activity
) : MediaBaseBridge<Any>(activity, Any::class.java) {

    // onBridgeCalled 已重写, 不经过此处
    override fun handleRequest(request: Any) {
    }

    override fun getModuleName(): String {
        return "mediaStopListeningForUploadProgress"
    }

    override fun onBridgeCalled(request: Any?) {
        getMediaClient().resetUploads(this)
    }
}
