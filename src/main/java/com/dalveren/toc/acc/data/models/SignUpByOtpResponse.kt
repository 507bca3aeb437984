/*
 * Gson model of a sign-up response that extends BaseResponse with a nested data object holding a
 * nonce and a user id.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.data.BaseResponse

import com.google.gson.annotations.SerializedName

data class SignUpByOtpResponse(
    @SerializedName("data") val data: Data
) : BaseResponse() {
    data class Data(
        @SerializedName("nonce") val nonce: String,
        @SerializedName("userid") val userId: String
    )
}
