/*
 * Describes a captured screenshot by its path, width and height, serialised under exactly those
 * JSON keys.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class CaptureScreenshotResponse(
    @SerializedName("path") val path: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
) : JsonBean()
