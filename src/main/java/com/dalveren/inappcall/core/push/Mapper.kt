/*
 * Converts call push payloads to call models and back. mapToCallInfo turns an incoming-call push
 * into a receiver-side CallInfo. It fills absent ids with 0 and absent strings with "", and stores
 * conversation_id in the food biz data as a string. mapToMissedCallPn builds a missed-call push
 * from a CallInfo and parses that string back into a Long.
 */
package com.dalveren.inappcall.core.push

import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.base.common.gson.optLong
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.PushSource
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.CallType
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.ContextInfo
import com.dalveren.inappcall.model.pn.BizData
import com.dalveren.inappcall.model.pn.IncomingVoiceCallPN
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import com.dalveren.inappcall.utils.Utils

/**
 * Drivers see the nickname when one is set. Everyone else, or a driver whose nickname is null or
 * empty, sees the username; for example, nickname null and username "u1" gives "u1".
 */
private fun IncomingVoiceCallPN.getCallerName(): String {
    val username = callerUsername ?: ""
    val nickname = callerNickname ?: ""
    return if (Utils.isDriver() && nickname.isNotEmpty()) nickname else username
}

/**
 * Uses the same name rule as the incoming-call version, for missed-call pushes.
 */
fun MissedVoiceCallPN.getCallerName(): String {
    val username = callerUsername ?: ""
    val nickname = callerNickname ?: ""
    return if (Utils.isDriver() && nickname.isNotEmpty()) nickname else username
}

// Rewrites conversation_id in the food biz data as a string value
private fun BizData.correctConversationIdType(): BizData {
    // The value is read as a number, removed, and added back as a string, so 123 becomes "123".
    val conversationId = foodBizData?.optLong("conversation_id")
    foodBizData?.remove("conversation_id")
    foodBizData?.addProperty("conversation_id", conversationId.toString())
    LogManager.warn("InAppCall[Mapper]") { "correctConversationIdType() >>> $this" }
    // Returns the receiver itself after the in-place change, so the push object's own bizData
    // carries the string value too.
    return this
}

fun IncomingVoiceCallPN.mapToCallInfo(pushSource: PushSource): CallInfo {
    // An incoming push always maps to the receiving side of a call.
    val callType = CallType.Receiver
    val contextInfo = ContextInfo(
        bizId = callBizID ?: 0,
        userID = callerID ?: 0,
        username = getCallerName(),
        userAvatarID = callerPortrait?.let { with(Utils) { it.tryCorrectAvatarUrl() } } ?: "",
        bizData = bizData?.correctConversationIdType() ?: BizData()
    )
    val channelInfo = ChannelInfo(
        channelId = channelID ?: ""
    )
    return CallInfo(
        pushSource = pushSource,
        callType = callType,
        contextInfo = contextInfo,
        channelInfo = channelInfo
    )
}

fun CallInfo.mapToMissedCallPn(): MissedVoiceCallPN {
    // callerBizID reuses bizId and callerNickname reuses username, because CallInfo keeps only one
    // of each. The timestamp is taken at mapping time. conversation_id is read as the string
    // written by correctConversationIdType and converted back to a Long.
    return MissedVoiceCallPN(
        callBizID = contextInfo.bizId,
        callerBizID = contextInfo.bizId,
        callerID = contextInfo.userID,
        channelID = channelInfo.channelId,
        callerUsername = contextInfo.username,
        callerNickname = contextInfo.username,
        callerPortrait = with(Utils) { contextInfo.userAvatarID.tryCorrectAvatarUrl() },
        timestamp = InAppCallContext.currentTimestamp,
        conversationId = contextInfo.bizData.foodBizData?.optString("conversation_id")?.toLongSafely()
    )
}
