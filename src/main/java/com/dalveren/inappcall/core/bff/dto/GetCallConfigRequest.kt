package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * Request to get call config.
 */
class GetCallConfigRequest(
    /** Business identifier for call configuration. */
    @SerializedName("call_biz_id")
    val callBizID: Int
)
