/*
 * Exposes module mediaDeleteWithIds, sending the id request to the handler's deleteMediaInfo;
 * mediaCancelUploadWithIds takes the same request type but calls deleteMediaFiles.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest

/**
 * 删除
 */
class MediaDeleteBridge(
    activity: Activity
) : MediaBaseBridge<MediaOnlyIdsRequest>(activity, MediaOnlyIdsRequest::class.java) {

    override fun handleRequest(request: MediaOnlyIdsRequest) {
        getMediaClient().deleteMediaInfo(request, this)
    }
    override fun getModuleName(): String {
        return "mediaDeleteWithIds"
    }

}
