/*
 * Exposes module mediaCleanUpWithTimestamp: the MediaCleanWithTimeRequest goes to the handler's
 * cleanMediaBefore, and this bridge receives whatever reply the handler sends back.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest

/**
 * 清除
 */
class MediaCleanUpBridge(
    activity: Activity
) : MediaBaseBridge<MediaCleanWithTimeRequest>(activity, MediaCleanWithTimeRequest::class.java) {

    override fun handleRequest(request: MediaCleanWithTimeRequest) {
        getMediaClient().cleanMediaBefore(request, this)
    }
    override fun getModuleName(): String {
        return "mediaCleanUpWithTimestamp"
    }

}
