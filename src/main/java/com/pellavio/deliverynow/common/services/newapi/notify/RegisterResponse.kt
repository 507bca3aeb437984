/*
 * Gson reply of code and message whose data, when present, carries a device id.
 */
package com.pellavio.deliverynow.common.services.newapi.notify

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: Data? = null
)
