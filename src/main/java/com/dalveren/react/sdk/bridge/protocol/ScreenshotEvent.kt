package com.dalveren.react.sdk.bridge.protocol

import serialization.JsonField
import app.navigator.core.JsonBean

/**
 * Serialized with key "error" for code, so JSON names differ from properties.
 */
data class ScreenshotEvent (

    @field:JsonField("error")
    val code: Int,

    @field:JsonField("message")
    val message: String,

): JsonBean()
