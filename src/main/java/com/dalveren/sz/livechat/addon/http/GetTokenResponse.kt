/*
 * Gson model of a token endpoint reply: a numeric code, a message string and an optional
 * TokenResponse payload.
 */
package com.dalveren.sz.livechat.addon.http

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.livechat.proto.TokenResponse
import com.google.gson.annotations.SerializedName

@Keep
data class GetTokenResponse(
    @SerializedName("code")
    var mCode: Int,
    @SerializedName("msg")
    var mMsg: String,
    @SerializedName("data")
    var mData: TokenResponse?
)
