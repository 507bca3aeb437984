package com.dalveren.inappcall.model.pn

import qm.c_2

/**
 * Every field is nullable; callers must handle any key absent from the missed-call push payload.
 */
data class MissedVoiceCallPN(
        @c_2("call_biz_id") val callBizID: Int?,
        @c_2("caller_biz_id") val callerBizID: Int?,
        @c_2("caller_id") val callerID: Long?,
        @c_2("channel_id") val channelID: String?,
        @c_2("caller_username") val callerUsername: String?,
        @c_2("caller_nickname") val callerNickname: String?,
        @c_2("caller_portrait") val callerPortrait: String?,
        @c_2("timestamp_micros") val timestamp: Long?,
        @c_2("conversation_id") val conversationId: Long?
)
