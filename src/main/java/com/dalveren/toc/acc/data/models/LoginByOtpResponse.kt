/*
 * Gson response to an OTP login, extending BaseResponse, whose data carries a nonce and a user id
 * read from the JSON key userid.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class LoginByOtpResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {
    data class Data(
        @SerializedName("nonce")
        val nonce: String,
        @SerializedName("userid")
        val userId: String
    )
}
