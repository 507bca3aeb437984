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
            success = true,
            channel = ChannelInfo(
                channelId = "channel123",
                token = "your_secret_token",
                expiredTime = System.currentTimeMillis()
            ), msg = null, bizId = 2,
            errorCode = null
        )
    }

    /**
     * The expiry here is in seconds, while the ChannelInfo expiries in this class use
     * milliseconds.
     */
    override suspend fun fetchYouMeConfig(bizId: Int): GetCallRTCConfigData? {
        return GetCallRTCConfigData(
            youmeAppKey = "your_fake_app_key",
            youmeAppSecret = "your_fake_app_secret",
            youmeAppId = 123,
            youmeServerRegionId = "us-east-1",
            callingWsUrl = "https://example.com",
            callEventReportUrl = "https://qos.example.com",
            youmeAuthUrl = "https://api.example.com",
            nearbyUrl = "192.168.1.1",
            tokenExpiredTime =  System.currentTimeMillis() / 1000L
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
            expiredTime = System.currentTimeMillis()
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
