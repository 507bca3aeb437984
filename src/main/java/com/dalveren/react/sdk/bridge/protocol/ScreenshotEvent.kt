/*
 * Gson reads and writes property code under JSON key error, and message under message.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

data class ScreenshotEvent (

    @field:SerializedName("error")
    val code: Int,

    @field:SerializedName("message")
    val message: String,

): JsonBean()
