/*
 * Exposes module mediaStartUploadWithId, passing the activity and start request to the handler's
 * startUpload, with this bridge as responder for the result.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest

/**
 * 开始上传
 */
class MediaStartUploadBridge(
    activity: Activity
) : MediaBaseBridge<MediaStartUploadRequest>(activity, MediaStartUploadRequest::class.java) {

    override fun handleRequest(request: MediaStartUploadRequest) {
        getMediaClient().startUpload(activity, request, this)
    }

    override fun getModuleName(): String {
        return "mediaStartUploadWithId"
    }

}
