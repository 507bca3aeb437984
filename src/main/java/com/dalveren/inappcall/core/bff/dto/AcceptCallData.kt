package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Data returned when accepting a call.
 */
data class AcceptCallData(
    /** Call token - received in: Receiver Accept */
    @SerializedName("token") val token: String?,
    @SerializedName("timestamp") val timestamp: String?
)
