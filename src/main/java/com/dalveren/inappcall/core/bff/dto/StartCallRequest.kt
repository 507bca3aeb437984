/*
 * Request body for starting a call; Gson writes each field under the snake_case JSON key named in
 * its annotation.
 */
package com.dalveren.inappcall.core.bff.dto

import com.dalveren.inappcall.model.pn.BizData
import com.google.gson.annotations.SerializedName

class StartCallRequest(
    @SerializedName("call_biz_id")
    val callBizID: Int,
    @SerializedName("receiver_id")
    val receiverUserID: Long,
    @SerializedName("biz_data")
    val bizData: BizData
)
