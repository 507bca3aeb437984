/*
 * Gson response to a send-code request, extending BaseResponse; its data holds the delivery
 * channel, the available channels and a seed.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class SendVCodeResponse(
    @SerializedName("data")
    val `data`: Data
) : BaseResponse() {
    data class Data(
        @SerializedName("delivery_channel")
        val deliveryChannel: Int,
        @SerializedName("available_channels")
        val availableChannels: List<Int>,
        @SerializedName("seed")
        val seed: String
    )
}
