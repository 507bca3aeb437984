package com.dalveren.react.sdk.bridge.protocol

import serialization.JsonField
import app.navigator.core.JsonBean

/**
 * All fields default, so an empty response serializes with error 0 and null data.
 */
data class ScreenshotResponse(

    @field:JsonField("data")
    val data: String? = null,

    @field:JsonField("error")
    val error: Int = 0,

    @field:JsonField("errorMessage")
    val errorMessage: String? = null

): JsonBean()
