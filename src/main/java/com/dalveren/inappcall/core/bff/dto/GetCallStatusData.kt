package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Data returned for call status query.
 */
data class GetCallStatusData(
    @SerializedName("call_status") val callStatus: Int?,
    @SerializedName("call_ended_reason") val callEndedReason: Int?
)
