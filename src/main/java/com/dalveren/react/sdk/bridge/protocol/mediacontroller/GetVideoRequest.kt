/*
 * Request choosing a video source by integer code, with optional VideoSourceParams.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class GetVideoRequest(val source: Int, val sourceOption: VideoSourceParams?) : JsonBean() {
    companion object {
        /**
         * The source field takes one of these two codes, the only ones declared.
         */
        const val SOURCE_GALLERY = 0
        const val SOURCE_CAMERA = 1
    }
}
