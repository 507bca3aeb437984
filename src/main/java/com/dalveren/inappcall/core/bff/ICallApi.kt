package com.dalveren.inappcall.core.bff

import retrofit2.http.Body
import retrofit2.http.POST
import com.dalveren.foody.common.network.Empty
import com.dalveren.inappcall.core.bff.dto.AcceptCallData
import com.dalveren.inappcall.core.bff.dto.AcceptCallRequest
import com.dalveren.inappcall.core.bff.dto.EndCallRequest
import com.dalveren.inappcall.core.bff.dto.GetCallAvailabilityData
import com.dalveren.inappcall.core.bff.dto.GetCallConfigRequest
import com.dalveren.inappcall.core.bff.dto.GetCallRTCConfigData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusData
import com.dalveren.inappcall.core.bff.dto.GetCallStatusRequest
import com.dalveren.inappcall.core.bff.dto.GetInAppCallAvailabilityRequest
import com.dalveren.inappcall.core.bff.dto.StartCallRequest
import com.dalveren.inappcall.model.ChannelInfo
import retrofit2.Response

/**
 * Relative paths resolve against bffBase; every call is a POST, so the CSRF interceptor always
 * adds its headers to them.
 */
interface ICallApi {
    @POST("api/v4/chat/get_call_config")
    suspend fun getCallConfig(@Body request: GetCallConfigRequest): Response<MallBaseResponse<GetCallRTCConfigData>>

    @POST("api/v4/chat/accept_call")
    suspend fun acceptCall(@Body request: AcceptCallRequest): Response<MallBaseResponse<AcceptCallData>>

    @POST("api/v4/chat/start_call")
    suspend fun startCall(@Body request: StartCallRequest): Response<MallBaseResponse<ChannelInfo>>

    @POST("api/v4/chat/end_call")
    suspend fun endCall(@Body request: EndCallRequest): Response<MallBaseResponse<Empty>>

    @POST("api/v4/chat/get_call_status")
    suspend fun getCallChannelStatus(@Body request: GetCallStatusRequest): Response<MallBaseResponse<GetCallStatusData>>

    @POST("api/v4/chat/get_call_availability")
    suspend fun getInAppCallAvailability(@Body request: GetInAppCallAvailabilityRequest): Response<MallBaseResponse<GetCallAvailabilityData>>
}
