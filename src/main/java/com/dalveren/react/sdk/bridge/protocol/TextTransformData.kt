package com.dalveren.react.sdk.bridge.protocol

import serialization.JsonField

/**
 * Input text plus an integer method selecting which transform to apply.
 */
data class TextTransformData (

    @field:JsonField("text")
    val text: String,

    @field:JsonField("method")
    val method: Int

)
