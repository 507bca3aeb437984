/*
 * Top-level model: the raw bff_meta string plus the parsed AbtV1ConfigData payload.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV1Response(
    @SerializedName("bff_meta")
    val configs: String?,
    @SerializedName("data")
    val data: AbtV1ConfigData?
)
