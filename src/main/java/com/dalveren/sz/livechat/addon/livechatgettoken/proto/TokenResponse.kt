package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import er.c

/**
 * Both TTLs are plain Int with no unit stated here. The token and the chatbot user id may be null.
 */
@Keep
data class TokenResponse(
    @c("access_token")
    val mAccessToken: String?,
    @c("max_ttl")
    val mMaxTtl: Int,
    @c("no_visit_ttl")
    val mNoVisitTtl: Int,
    @c("chatbot_user_id")
    val mChatBotUserId: String?
)
