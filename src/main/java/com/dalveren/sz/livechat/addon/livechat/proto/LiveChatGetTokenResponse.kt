package com.dalveren.sz.livechat.addon.livechat.proto

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import serialization.JsonKey

/**
 * Envelope resolved back to JavaScript: mError 0 means success, nonzero means failure, mResponse
 * is null when absent.
 */
@Keep
data class LiveChatGetTokenResponse(
    @JsonKey("error")
    var mError: Int,
    @JsonKey("errorMessage")
    var mErrorMessage: String,
    @JsonKey("response")
    var mResponse: GetTokenResponse?
)
