/*
 * Exposes module mediaCancelUploadWithIds, sending the id request to the handler's
 * deleteMediaFiles, whereas mediaDeleteWithIds sends the same request type to deleteMediaInfo.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest

class MediaCancelUploadBridge(
    activity: Activity
) : MediaBaseBridge<MediaOnlyIdsRequest>(activity, MediaOnlyIdsRequest::class.java) {

    override fun handleRequest(request: MediaOnlyIdsRequest) {
        getMediaClient().deleteMediaFiles(request, this)
    }

    override fun getModuleName(): String {
        return "mediaCancelUploadWithIds"
    }

}
