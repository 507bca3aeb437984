/*
 * One layer_configs entry, mapping the JSON name and value to nullable strings.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV1ConfigItem(
    @SerializedName("name")
    val configName: String?,
    @SerializedName("value")
    val configValue: String?
)
