/*
 * Gson model holding the layer_configs entries and their signature string.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV1ConfigData(
    @SerializedName("layer_configs")
    val configs: List<AbtV1ConfigItem>?,
    @SerializedName("signature")
    val signature: String?
)
