package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Resp for initiating a new call.
 */
data class StartCallData(
    /** YouMe channel ID. */
    @SerializedName("channel_id") val channelID: String?,
    /** Call token - received in: Caller Start, Receiver Accept */
    @SerializedName("token") val token: String?,
    @SerializedName("timestamp") val timestamp: String?
)
