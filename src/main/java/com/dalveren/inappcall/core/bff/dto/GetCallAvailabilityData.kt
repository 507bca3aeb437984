package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Data returned for call availability check.
 */
data class GetCallAvailabilityData(
    @SerializedName("is_call_allowed") val isCallAllowed: Boolean?,
    @SerializedName("is_in_app_call_available") val isInAppCallAvailable: Boolean?,
    @SerializedName("in_app_call_not_available_reason") val inAppCallUnAvailableReason: Int?
)
