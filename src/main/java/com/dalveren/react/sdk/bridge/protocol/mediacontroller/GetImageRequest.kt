package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class GetImageRequest(
    val source: Int, // Media picker source - 0: gallery | 1: camera
    val sourceOption: ImageSourceParams, // Image source option
    val cropOption: ImageCropParams, // Image crop option
    val allowEdit: Boolean,
    val imageOption: ImageOptionParams // Image option
) : JsonBean() {
    /**
     * These constants are the accepted values for the source field.
     */
    companion object {
        const val SOURCE_GALLERY = 0
        const val SOURCE_CAMERA = 1
        /**
         * This value is not covered by the source field's own comment.
         */
        const val SOURCE_INSTAGRAM = 2
    }
}
