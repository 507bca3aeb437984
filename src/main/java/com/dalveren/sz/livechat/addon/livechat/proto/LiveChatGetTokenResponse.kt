/*
 * Gson model of the object resolved back to JavaScript: an error code (0 means success), a
 * message, and an optional token reply.
 */
package com.dalveren.sz.livechat.addon.livechat.proto

import androidx.annotation.Keep
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.google.gson.annotations.SerializedName

@Keep
data class LiveChatGetTokenResponse(
    @SerializedName("error")
    var mError: Int,
    @SerializedName("errorMessage")
    var mErrorMessage: String,
    @SerializedName("response")
    var mResponse: GetTokenResponse?
)
