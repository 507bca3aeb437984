/*
 * Response wrapper: a nullable list of AbtV2ConfigDimensionItem entries beside the error,
 * error_msg and debug strings.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV2ConfigResponse @JvmOverloads constructor(
    @SerializedName("data")
    val data: ArrayList<AbtV2ConfigDimensionItem>?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("error_msg")
    val errMsg: String?,
    @SerializedName("debug")
    val debug: String?
)
