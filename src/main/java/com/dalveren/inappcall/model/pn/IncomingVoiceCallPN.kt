/*
 * Gson-mapped payload of an incoming voice-call push notification, with call and channel IDs,
 * caller identity and portrait, missed-call notification settings and business data. Nearly every
 * field is nullable, so readers must handle missing keys.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.annotations.SerializedName

data class IncomingVoiceCallPN (
    @SerializedName("call_biz_id") val callBizID: Int?,
    @SerializedName("channel_id") val channelID: String?,
    @SerializedName("caller_id") val callerID: Long? = 0L,
    @SerializedName("caller_biz_id") val callerBizID: Int?,
    @SerializedName("caller_username") val callerUsername: String?,
    @SerializedName("caller_nickname") val callerNickname: String?,
    @SerializedName("caller_portrait") val callerPortrait: String?,
    @SerializedName("missed_call_noti") val missedCallNoti: MissedCallNoti?,
    @SerializedName("biz_data") val bizData: BizData?,
)
