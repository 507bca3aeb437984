package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

/**
 * The picked images' paths; error 0 marks success and any other value failure.
 */
data class ImagePickerResult(

    @field:SerializedName("uriList")
    val uriList: List<String> = emptyList(),

    @field:SerializedName("errorMessage")
    val errorMessage: String? = null,

    @field:SerializedName("error")
    val error: Int = 0

): JsonBean() {
    constructor(error: Int) : this(emptyList(), null, error)
}
