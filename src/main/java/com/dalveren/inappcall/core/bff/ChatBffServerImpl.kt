/*
 * Wraps the call backend's HTTP API behind suspend methods that never throw. Each method builds a
 * request DTO, sends it through the lazily created Retrofit service, and unwraps the reply with
 * parseResponse into an ApiResult2. A Failed result or any thrown error becomes a neutral value: a
 * CheckData carrying a failure reason, null, or false. Call setup runs two requests in order, an
 * availability check and then a start-call request. The RTC config is cached as JSON in shared
 * preferences, and that cache is shared by every instance.
 */
package com.dalveren.inappcall.core.bff

import com.google.gson.reflect.TypeToken
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.network.ApiResult2
import com.dalveren.foody.common.network.BizException
import com.dalveren.foody.common.network.HttpException
import com.dalveren.inappcall.core.bff.utils.parseResponse
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.core.bff.dto.AcceptCallRequest
import com.dalveren.inappcall.core.bff.dto.EndCallReason
import com.dalveren.inappcall.core.bff.dto.EndCallRequest
import com.dalveren.inappcall.core.bff.dto.GetCallConfigRequest
import com.dalveren.inappcall.core.bff.dto.GetCallRTCConfigData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusRequest
import com.dalveren.inappcall.core.bff.dto.GetInAppCallAvailabilityRequest
import com.dalveren.inappcall.core.bff.dto.StartCallRequest
import com.dalveren.inappcall.core.bff.models.CheckData
import com.dalveren.inappcall.core.bff.models.ConditionCheckFailedReason
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.ContextInfo

class ChatBffServerImpl : CallModule, IChatBffService {
    /**
     * Built from InAppCallContext.retrofit on first use, so that Retrofit instance must be ready
     * before any method here runs.
     */
    private val basicApi: ICallApi by lazy {
        InAppCallContext.retrofit.create(ICallApi::class.java)
    }

    companion object {
        private const val TAG = "InAppCall[ChatBff]"
        private const val CACHED_CONFIG = "CACHED_CONFIG"
        /**
         * Persisted in the "InAppCall" preferences under CACHED_CONFIG, with "{}" when nothing is
         * stored yet. Because it lives in the companion, all instances read and overwrite the same
         * value.
         */
        var cachedConfig: String by StringSpDelegate("InAppCall", CACHED_CONFIG, "{}")
    }


    /**
     * Returns result=true with a channel only when both the availability request and the
     * start-call request succeed. Otherwise failReason.api names the step that stopped the flow.
     */
    override suspend fun conditionCheck(info: ContextInfo): CheckData {
        try {
            val checkResult = basicApi.getInAppCallAvailability(
                GetInAppCallAvailabilityRequest(
                    info.bizId,
                    info.userID,
                    info.bizData
                )
            ).parseResponse()
            // The Failed branch returns early, so after this when the result is known to be Ok and
            // its data can be read.
            when (checkResult) {
                is ApiResult2.Failed -> {
                    val error = checkResult.cause
                    LogManager.info("InAppCall[ChatBff]") { "conditionCheck() >>> FAILED  $error" }
                    // Only one of bizCode and httpCode can be set, because the cause is either a
                    // BizException, an HttpException, or neither, in which case both stay null.
                    return CheckData(
                        failReason = ConditionCheckFailedReason(
                            api = "get_call_availability",
                            bizCode = (error as? BizException)?.code,
                            httpCode = (error as? HttpException)?.httpCode
                        )
                    )
                }

                is ApiResult2.Ok -> {}
            }
            val availData = checkResult.data
            LogManager.warn(TAG) { "conditionCheck: $availData" }
            // A null flag counts as not allowed, so both flags must be exactly true. For example,
            // isCallAllowed=true with isInAppCallAvailable=null still fails, and the whole
            // availability data is attached to the failure reason.
            if (availData.isCallAllowed != true || availData.isInAppCallAvailable != true) {
                return CheckData(
                    failReason = ConditionCheckFailedReason(
                        api = "get_call_availability",
                        data = availData
                    )
                )
            }
            // The call is started only after availability passes, so a refused check never opens a
            // channel.
            val startCallResult = basicApi.startCall(
                StartCallRequest(
                    info.bizId,
                    info.userID,
                    info.bizData
                )
            ).parseResponse()
            when (startCallResult) {
                is ApiResult2.Failed -> {
                    val error = startCallResult.cause
                    LogManager.info("InAppCall[ChatBff]") { "startCall() >>> FAILED  $error" }
                    return CheckData(
                        failReason = ConditionCheckFailedReason(
                            api = "start_call",
                            bizCode = (error as? BizException)?.code,
                            httpCode = (error as? HttpException)?.httpCode
                        )
                    )
                }

                is ApiResult2.Ok -> {}
            }
            val channelInfo = startCallResult.data
            return CheckData(
                result = true,
                channel = channelInfo
            )
        } catch (e: Throwable) {
            LogManager.info("InAppCall[ChatBff]") { "conditionCheck: exception >>> $e" }
            // The exception message goes into the api field, so this field can hold text other
            // than an endpoint name, or be null.
            return CheckData(
                failReason = ConditionCheckFailedReason(
                    api = e.message
                )
            )
        }
    }

    /**
     * Returns the channel credentials needed to join an accepted call, or null when the request
     * fails or throws.
     */
    override suspend fun acceptCall(
        channelId: String,
        bizId: Int,
    ): ChannelInfo? {
        try {
            val acceptResult = basicApi.acceptCall(
                AcceptCallRequest(
                    bizId,
                    channelId
                )
            ).parseResponse()
            val accData = when (acceptResult) {
                is ApiResult2.Failed -> {
                    val error = acceptResult.cause
                    LogManager.info("InAppCall[ChatBff]") { "acceptCall() >>> failed, $error" }
                    return null
                }

                is ApiResult2.Ok -> acceptResult.data
            }
            LogManager.debug("InAppCall[ChatBff]") { "acceptCall() >>> success" }
            // Missing fields get fallbacks rather than a null result. A null token becomes an
            // empty string, and the timestamp becomes -1 when it is null or when toLongSafely
            // yields null.
            return ChannelInfo(
                channelId = channelId,
                token = accData.token.orEmpty(),
                timestamp = (accData.timestamp?.toLongSafely() ?: -1L)
            )
        } catch (e: Throwable) {
            LogManager.info("InAppCall[ChatBff]") { "acceptCall() >>> failed, $e" }
            return null
        }
    }

    /**
     * Passes the server's status data through unchanged. Callers cannot tell a failed request from
     * a thrown error, because both return null.
     */
    override suspend fun getCallStatus(
        channelId: String,
        bizId: Int,
    ): GetCallStatusData? {
        try {
            val res = basicApi.getCallChannelStatus(
                GetCallStatusRequest(
                    bizId,
                    channelId
                )
            ).parseResponse()
            val accData = when (res) {
                is ApiResult2.Failed -> {
                    val error = res.cause
                    LogManager.info("InAppCall[ChatBff]") { "getCallStatus() >>> failed, $error" }
                    return null
                }

                is ApiResult2.Ok -> res.data
            }
            LogManager.debug("InAppCall[ChatBff]") { "getCallStatus() >>> success" }
            return accData
        } catch (e: Throwable) {
            LogManager.info("InAppCall[ChatBff]") { "getCallStatus() >>> failed, $e" }
            return null
        }
    }

    override suspend fun exitChannel(
        channelId: String,
        bizId: Int,
        reason: EndCallReason
    ): Boolean {
        // A blank id such as " " returns false before any request is sent.
        if (channelId.isBlank()) {
            return false
        }
        try {
            val res = basicApi.endCall(
                EndCallRequest(
                    bizId,
                    channelId,
                    reason.value
                )
            ).parseResponse()
            when (res) {
                is ApiResult2.Failed -> {
                    val error = res.cause
                    LogManager.info("InAppCall[ChatBff]") { "exitChannel() >>> failed, $error" }
                    return false
                }

                is ApiResult2.Ok -> {}
            }
            LogManager.debug("InAppCall[ChatBff]") { "exitChannel() >>> success" }
            return true
        } catch (e: Throwable) {
            LogManager.info("InAppCall[ChatBff]") { "exitChannel() >>> failed, $e" }
            return false
        }
    }

    override suspend fun fetchYouMeConfig(bizId: Int): GetCallRTCConfigData? {
        // A cached config is reused until its expiry time has passed
        val localConfig = cachedConfig
        // A cached string that cannot be parsed gives null, and the safe call then skips the
        // expiry check. An expired entry is also turned into null by takeIfValid, so both cases
        // fall through to a network fetch.
        val inLocal: GetCallRTCConfigData? = Gsons.instance.getDefaultGson().safelyFromJson<GetCallRTCConfigData>(
            data = localConfig,
            typeOfT = (object : TypeToken<GetCallRTCConfigData>() {}).type
        )?.takeIfValid()
        if (null != inLocal) {
            LogManager.debug(TAG) { "fetchYouMeConfig: cachedConfig returned $inLocal" }
            return inLocal
        }

        try {
            val res = basicApi.getCallConfig(
                GetCallConfigRequest(
                    bizId
                )
            ).parseResponse()
            // On failure, null is returned and the cache is left unchanged, so an old cached entry
            // is not cleared.
            val accData = when (res) {
                is ApiResult2.Failed -> {
                    val error = res.cause
                    return null
                }

                is ApiResult2.Ok -> res.data
            }
            LogManager.warn(TAG) { "fetchYouMeConfig() >>> $accData" }
            // Every successful fetch overwrites the cache with the server's data, including its
            // expiry time.
            cachedConfig = accData.serializeToJson()
            return accData
        } catch (e: Throwable) {
            LogManager.info("InAppCall[ChatBff]") { "fetchYouMeConfig() >>> failed: $e" }
            return null
        }
    }

    /**
     * Keeps the config only while its expiry, in seconds, is strictly later than now. The bridge
     * timestamp is divided by 1000 to compare in seconds. For example, an expiry of 1000 with a
     * current time of 999500 gives 999 seconds, so the config is kept. At 1000000 the current time
     * equals 1000 seconds and the config is rejected.
     */
    private fun GetCallRTCConfigData.takeIfValid(): GetCallRTCConfigData? {
        return this
            .takeIf {
                this.configExpiryTimestampSeconds > InAppCallContext.bridge.currentTimeStamp() / 1000
            }
    }
}
