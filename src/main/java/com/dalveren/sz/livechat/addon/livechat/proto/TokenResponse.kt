/*
 * Gson model of the token payload: an access token, two time-to-live integers and a chatbot user
 * id, mapped from snake_case keys.
 */
package com.dalveren.sz.livechat.addon.livechat.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(
    @SerializedName("access_token")
    val mAccessToken: String,
    @SerializedName("max_ttl")
    val mMaxTtl: Int,
    @SerializedName("no_visit_ttl")
    val mNoVisitTtl: Int,
    @SerializedName("chatbot_user_id")
    val mChatBotUserId: String
)
