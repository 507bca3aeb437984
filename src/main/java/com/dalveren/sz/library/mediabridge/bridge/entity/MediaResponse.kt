/*
 * Response payload that pairs an Int error code and its message with optional Gson JSON data,
 * which is null when omitted.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

import com.google.gson.JsonElement

@Keep
data class MediaResponse(
    val error: Int,
    val errorMessage: String,
    val data: JsonElement? = null
)
