package com.dalveren.web.sdk.bridge.protocol.googlepay

import app.navigator.core.JsonBean
import com.google.gson.JsonObject
import annotation.SerializedName

/**
 * Carries the request JSON, serialized under the key "requestJson".
 */
data class GooglePayAvailabilityRequest(
        @SerializedName("requestJson")
        val requestJson: JsonObject
) : JsonBean()
