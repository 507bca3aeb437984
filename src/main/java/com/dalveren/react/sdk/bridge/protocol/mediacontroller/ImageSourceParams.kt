/*
 * Selection settings giving a maximum count and whether preview is allowed.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageSourceParams(val maxCount: Int, val allowPreview: Boolean)
