package com.dalveren.sz.livechat.addon.livechat.proto

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Token fields under snake_case JSON keys; the two TTL values are plain Ints with no unit given
 * here.
 */
@Keep
data class TokenResponse(
    @JsonKey("access_token")
    val mAccessToken: String,
    @JsonKey("max_ttl")
    val mMaxTtl: Int,
    @JsonKey("no_visit_ttl")
    val mNoVisitTtl: Int,
    @JsonKey("chatbot_user_id")
    val mChatBotUserId: String
)
