package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import annotation.SerializedName

/**
 * Unlike the other protocol types here, this one does not extend JsonBean.
 */
data class GooglePayRequestPaymentRequest(
        @SerializedName("requestJson")
        val requestJson: JsonObject
)
