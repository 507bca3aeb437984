/*
 * Gson-mapped reply to a call request; a missing code reads as 0.
 */
package com.dalveren.inappcall.model

import com.google.gson.annotations.SerializedName

data class InAppCallResponse(
    @SerializedName("code")
    val code: Int = 0,
)
