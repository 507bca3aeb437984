package com.dalveren.sz.livechat.addon.http

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.livechat.proto.TokenResponse
import serialization.JsonKey

/**
 * Body returned by the token request; mData stays null when the server sends no "data" object.
 */
@Keep
data class GetTokenResponse(
    @JsonKey("code")
    var mCode: Int,
    @JsonKey("msg")
    var mMsg: String,
    @JsonKey("data")
    var mData: TokenResponse?
)
