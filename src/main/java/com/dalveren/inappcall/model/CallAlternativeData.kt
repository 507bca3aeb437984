/*
 * Holds two phone numbers parsed by Gson, each defaulting to an empty string, with checks for
 * whether both numbers or neither number is present.
 */
package com.dalveren.inappcall.model

import com.google.gson.annotations.SerializedName

data class CallAlternativeData(
    @SerializedName("phoneCallNumber")
    val phoneCallNumber: String = "",

    @SerializedName("receiverPhoneNumber")
    val receiverPhoneNumber: String = ""
) {
    fun hasTwoPhoneNumbers(): Boolean = phoneCallNumber.isNotBlank() && receiverPhoneNumber.isNotBlank()

    /**
     * Blank also covers whitespace-only strings; with one number set, this and hasTwoPhoneNumbers
     * both return false.
     */
    fun isEmpty(): Boolean = phoneCallNumber.isBlank() && receiverPhoneNumber.isBlank()
}
