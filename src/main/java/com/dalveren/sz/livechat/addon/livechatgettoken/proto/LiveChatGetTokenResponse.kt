/*
 * Wraps a token reply in an envelope holding an integer error code, an optional message and an
 * optional GetTokenResponse payload, each bound to a fixed JSON key.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.google.gson.annotations.SerializedName

@Keep
data class LiveChatGetTokenResponse(
    @SerializedName("error")
    var mError: Int,
    @SerializedName("errorMessage")
    var mErrorMessage: String?,
    @SerializedName("response")
    var mResponse: GetTokenResponse?,
)
