package com.dalveren.inappcall.core.bff.models

import com.dalveren.inappcall.core.bff.dto.GetCallAvailabilityData
import qm.c_2

/**
 * Why a check failed: every field is nullable, so any may be absent from the response.
 */
data class ConditionCheckFailedReason(
    @c_2("api")
    val api: String? = null,
    @c_2("biz_code")
    val bizCode: Int? = null,
    @c_2("http_code")
    val httpCode: Int? = null,
    @c_2("data")
    val data: GetCallAvailabilityData? = null,
)
