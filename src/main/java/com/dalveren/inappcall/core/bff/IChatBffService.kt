package com.dalveren.inappcall.core.bff

import com.dalveren.inappcall.core.bff.dto.EndCallReason
import com.dalveren.inappcall.core.bff.dto.GetCallRTCConfigData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusData
import com.dalveren.inappcall.core.bff.models.CheckData
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.ContextInfo

/**
 * Nullable results let implementations signal a failed or empty response without throwing.
 */
interface IChatBffService {
    suspend fun conditionCheck(info: ContextInfo) : CheckData

    suspend fun fetchYouMeConfig(bizId: Int): GetCallRTCConfigData?

    suspend fun acceptCall(channelId: String, bizId: Int): ChannelInfo?

    suspend fun exitChannel(channelId: String, bizId: Int, reason: EndCallReason): Boolean?

    suspend fun getCallStatus(channelId: String, bizId: Int): GetCallStatusData?
}

/**
 * Always returns the real server implementation, never DebugServerImpl.
 */
fun getBffService(): IChatBffService {
    return ChatBffServerImpl()
}
