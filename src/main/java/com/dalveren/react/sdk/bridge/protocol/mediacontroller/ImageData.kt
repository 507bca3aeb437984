/*
 * Pairs an image with its tnImage, where either ImageDescription may be null.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageData (
    val image: ImageDescription?,
    val tnImage: ImageDescription?
)
