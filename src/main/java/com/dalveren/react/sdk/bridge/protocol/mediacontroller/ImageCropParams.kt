/*
 * Crop settings: an allowsCrop flag plus an ImageAspectRatio that is always required.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageCropParams(val allowsCrop: Boolean, val aspectRatio: ImageAspectRatio)
