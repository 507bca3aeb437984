package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.JsonElement

/**
 * The value field keeps the raw Gson JsonElement type, left unparsed.
 */
data class SubscribedEvent(
    val category: String,
    val value: JsonElement
)
