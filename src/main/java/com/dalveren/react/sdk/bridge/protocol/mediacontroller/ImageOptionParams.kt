/*
 * Width, height and quality for an image, and separately for its tnImage.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageOptionParams(
    val width: Int,
    val height: Int,
    val quality: Int,
    val tnWidth: Int,
    val tnHeight: Int,
    val tnQuality: Int
)
