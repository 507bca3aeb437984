package com.dalveren.toc.acc.model

import json.SerializedName

/**
 * Both fields are nullable so a response missing either key still deserializes.
 */
data class ChangePhoneResult(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("phone")
    val phone: String? = null,
)
