/*
 * Gson maps text and method to JSON keys of the same names.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

data class TextTransformData (

    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("method")
    val method: Int

)
