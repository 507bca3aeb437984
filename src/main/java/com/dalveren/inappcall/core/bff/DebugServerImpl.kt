package com.dalveren.inappcall.core.bff

import com.dalveren.inappcall.core.bff.dto.CallStatus
import com.dalveren.inappcall.core.bff.dto.EndCallReason
import com.dalveren.inappcall.core.bff.dto.GetCallRTCConfigData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusData
import com.dalveren.inappcall.core.bff.models.CheckData
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.ContextInfo
import kotlinx.coroutines.delay

class DebugServerImpl : IChatBffService {

    private var callStatus = CallStatus.CALL_STATUS_CALLING.value
    private var callCount = 0

    /**
     * Always reports success with bizId 2, and the token expires at the current instant.
     */
    override suspend fun conditionCheck(info: ContextInfo): CheckData {
        return CheckData(
            result = true,
            channel = ChannelInfo(
                channelId = "channel123",
                token = "your_secret_token",
                timestamp = System.currentTimeMillis()
            )
        )
    }

    /**
     * The expiry here is in seconds, while the ChannelInfo expiries in this class use
     * milliseconds.
     */
    override suspend fun fetchYouMeConfig(bizId: Int): GetCallRTCConfigData? {
        return GetCallRTCConfigData(
            appKey = "your_fake_app_key",
            appSecret = "your_fake_app_secret",
            serverRegionID = 123,
            extServerRegionName = "us-east-1",
            sdkValidDomain = "https://example.com",
            qosReportDomain = "https://qos.example.com",
            apiDomain = "https://api.example.com",
            backupSDKValidIP = "192.168.1.1",
            configExpiryTimestampSeconds =  System.currentTimeMillis() / 1000L
        )
    }

    /**
     * The one-second delay mimics network latency so UI waiting states can be seen.
     */
    override suspend fun acceptCall(channelId: String, bizId: Int): ChannelInfo? {
        delay(1000)
        return ChannelInfo(
            channelId = channelId,
            token = "xxxxxxawww",
            timestamp = System.currentTimeMillis()
        )
    }

    override suspend fun exitChannel(channelId: String, bizId: Int, reason: EndCallReason): Boolean {
        delay(1000)
        return true
    }

    /**
     * Returning null means callers must handle an unknown status on every poll.
     */
    override suspend fun getCallStatus(channelId: String, bizId: Int): GetCallStatusData? {
        return null
    }

}
