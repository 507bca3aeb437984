/*
 * Gson-mapped result of a phone change, holding a status code and the phone number.
 */
package com.dalveren.toc.acc.model

import com.google.gson.annotations.SerializedName

data class ChangePhoneResult(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("phone")
    val phone: String? = null,
)
