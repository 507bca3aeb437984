/*
 * Gson model of a vcode verification response whose data object carries a vcode_token string.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.data.BaseResponse

import com.google.gson.annotations.SerializedName

data class VerifyVCodeResponse(
    @SerializedName("data") val data: Data
) : BaseResponse() {

    /**
     * Data of [VerifyVCodeResponse]
     */
    data class Data(
        @SerializedName("vcode_token") val vcodeToken: String
    )
}
