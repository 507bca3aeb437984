package com.dalveren.web.sdk.bridge.protocol.databridge

import com.google.gson.annotations.SerializedName

/**
 * A data bridge request from JS: the key naming the data asked for, and the request's own JSON text.
 */
data class DataBridgeRequest(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("data")
    val data: String? = null,
)
