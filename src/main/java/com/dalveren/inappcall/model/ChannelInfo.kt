/*
 * Channel id, token and timestamp read from JSON, each defaulting to empty or zero.
 */
package com.dalveren.inappcall.model

import com.google.gson.annotations.SerializedName

data class ChannelInfo(
    @SerializedName("channel_id")
    val channelId: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("timestamp")
    val timestamp: Long = 0L
) {
    /**
     * A default-built instance fails, because both strings must be non-empty and the timestamp
     * must be positive.
     */
    fun isValid(): Boolean = channelId.isNotEmpty() && token.isNotEmpty() && timestamp > 0
}
