package com.dalveren.inappcall.core.bff.dto

import com.dalveren.inappcall.model.pn.BizData
import com.google.gson.annotations.SerializedName

/**
 * Request parameters for GetInAppCallAvailability API.
 */
data class GetInAppCallAvailabilityRequest(
    /** Business identifier for call configuration. */
    @SerializedName("call_biz_id")
    val bizID: Int,
    /** User identifier of the receiver. */
    @SerializedName("receiver_id")
    val receiverID: Long,
    /** Business-specific data for call customization. */
    @SerializedName("biz_data")
    val bizData: BizData,
)
