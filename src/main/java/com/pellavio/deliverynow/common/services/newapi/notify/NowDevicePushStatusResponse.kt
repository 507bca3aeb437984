/*
 * Gson reply with code and message; data stays a raw JsonObject, so callers must read its fields
 * by key.
 */
package com.pellavio.deliverynow.common.services.newapi.notify

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class NowDevicePushStatusResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    val data: JsonObject? = null
)
