package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import er.c

/**
 * The properties are mutable, and the message and response may be null, so callers must handle an
 * absent response.
 */
@Keep
data class LiveChatGetTokenResponse(
    @c("error")
    var mError: Int,
    @c("errorMessage")
    var mErrorMessage: String?,
    @c("response")
    var mResponse: GetTokenResponse?,
)
