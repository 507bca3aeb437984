package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Request to get call status.
 */
data class GetCallStatusRequest(
    /** Business identifier for call configuration. */
    @SerializedName("call_biz_id")
    val callBizID: Int,
    /** Channel ID for the call. */
    @SerializedName("channel_id")
    val channelID: String
)
