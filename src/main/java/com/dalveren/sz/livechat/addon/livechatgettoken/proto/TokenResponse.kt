/*
 * Holds a chat access token, two integer lifetimes and a chatbot user id, mapped by Gson from
 * snake_case JSON keys such as access_token and max_ttl.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(
    @SerializedName("access_token")
    val mAccessToken: String?,
    @SerializedName("max_ttl")
    val mMaxTtl: Int,
    @SerializedName("no_visit_ttl")
    val mNoVisitTtl: Int,
    @SerializedName("chatbot_user_id")
    val mChatBotUserId: String?
)
