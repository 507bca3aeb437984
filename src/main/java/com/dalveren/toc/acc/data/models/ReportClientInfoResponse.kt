/*
 * Gson response to a client-info report, extending BaseResponse; its data holds a client id that
 * may be null.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class ReportClientInfoResponse(
    @SerializedName("data")
    val data: Data,
) : BaseResponse() {
    data class Data(
        @SerializedName("clientid")
        val clientId: String?
    )
}
