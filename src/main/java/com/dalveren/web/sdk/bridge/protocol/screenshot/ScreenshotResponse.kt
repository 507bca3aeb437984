/*
 * Gson-mapped screenshot bridge reply: an optional data string, an integer error code defaulting
 * to 0, and an optional error message.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

internal data class ScreenshotResponse(
    /**
     * - string
     */
    @SerializedName("data")
    val data: String? = null,

    /**
     * - number
     */
    @SerializedName("error")
    val error: Int = 0,

    /**
     * - string
     */
    @SerializedName("errorMessage")
    val errorMessage: String? = null
) : JsonBean()
