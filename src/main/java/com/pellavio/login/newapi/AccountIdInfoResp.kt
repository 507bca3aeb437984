/*
 * Response envelope with msg, code and an AccountIdInfo payload; every field defaults to null when
 * absent.
 */
package com.pellavio.login.newapi

import com.google.gson.annotations.SerializedName

data class AccountIdInfoResp(
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("code")
        val code: Int? = null,
        @SerializedName("data")
        val data: AccountIdInfo? = null,
)
