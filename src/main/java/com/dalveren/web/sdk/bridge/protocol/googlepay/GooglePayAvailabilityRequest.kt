package com.dalveren.web.sdk.bridge.protocol.googlepay

import app.navigator.core.JsonBean
import com.google.gson.k_2
import annotation.SerializedName

/**
 * Carries the request JSON, serialized under the key "requestJson".
 */
data class GooglePayAvailabilityRequest(
        @SerializedName("requestJson")
        val requestJson: k_2
) : JsonBean()
