/*
 * Explains a failed condition check with the API name, business code, HTTP code and availability
 * data; each one is null when its JSON key is absent.
 */
package com.dalveren.inappcall.core.bff.models

import com.dalveren.inappcall.core.bff.dto.GetCallAvailabilityData
import com.google.gson.annotations.SerializedName

data class ConditionCheckFailedReason(
    @SerializedName("api")
    val api: String? = null,
    @SerializedName("biz_code")
    val bizCode: Int? = null,
    @SerializedName("http_code")
    val httpCode: Int? = null,
    @SerializedName("data")
    val data: GetCallAvailabilityData? = null,
)
