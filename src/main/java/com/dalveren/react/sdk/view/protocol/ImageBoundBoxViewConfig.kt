/*
 * Holds an optional image uri, the image's width and height, and the Box list that goes with it.
 */
package com.dalveren.react.sdk.view.protocol

data class ImageBoundBoxViewConfig(
    val uri: String?,
    val width: Int,
    val height: Int,
    val boxes: List<Box>
)
