/*
 * All three fields have defaults, so a no-argument instance has data null, error 0 and
 * errorMessage null; Gson uses the annotated keys.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

data class ScreenshotResponse(

    @field:SerializedName("data")
    val data: String? = null,

    @field:SerializedName("error")
    val error: Int = 0,

    @field:SerializedName("errorMessage")
    val errorMessage: String? = null

): JsonBean()
