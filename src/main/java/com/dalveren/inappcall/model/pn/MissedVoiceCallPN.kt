/*
 * Gson model for a missed voice call push, carrying caller identity, channel, conversation and
 * time; every field is nullable.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.annotations.SerializedName

/**
 * timestamp reads the timestamp_micros key, so it counts microseconds and must be divided by 1000
 * before comparing with millisecond clocks.
 */
data class MissedVoiceCallPN(
        @SerializedName("call_biz_id") val callBizID: Int?,
        @SerializedName("caller_biz_id") val callerBizID: Int?,
        @SerializedName("caller_id") val callerID: Long?,
        @SerializedName("channel_id") val channelID: String?,
        @SerializedName("caller_username") val callerUsername: String?,
        @SerializedName("caller_nickname") val callerNickname: String?,
        @SerializedName("caller_portrait") val callerPortrait: String?,
        @SerializedName("timestamp_micros") val timestamp: Long?,
        @SerializedName("conversation_id") val conversationId: Long?
)
