/*
 * Aspect ratio given as integer width and height, used inside ImageCropParams.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageAspectRatio(val width: Int, val height: Int)
