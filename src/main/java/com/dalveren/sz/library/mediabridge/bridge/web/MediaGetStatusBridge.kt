/*
 * Exposes module mediaGetStatusWithId, handing the status request to the handler's getMediaStatus
 * with this bridge as the responder for its answer.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest

/**
 * 获取状态
 */
class MediaGetStatusBridge(
    activity: Activity
) : MediaBaseBridge<MediaGetStatusRequest>(activity, MediaGetStatusRequest::class.java) {


    override fun handleRequest(request: MediaGetStatusRequest) {
        getMediaClient().getMediaStatus(request, this)
    }

    override fun getModuleName(): String {
        return "mediaGetStatusWithId"
    }

}
