package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

/** A text file read for JS: its content, with status 1 when it was read and 0 when not. */
data class FileData(
    @SerializedName("data")
    val data: String?,
    @SerializedName("status")
    val status: Int,
) : JsonBean()
