/*
 * Maps one config entry from short JSON keys to named fields and can reset null strings to empty.
 */
package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

data class UbtaConfigModel(
        @SerializedName("ai")
        val appid: Int? = null,
        @SerializedName("o")
        var operation: String? = "",
        @SerializedName("pt")
        var pageType: String? = "",
        @SerializedName("ps")
        var pageSection: String? = "",
        @SerializedName("tt")
        var targetType: String? = ""
) {
    /**
     * A JSON null replaces the empty default; this restores the four strings, leaving appid as is.
     * It changes hashCode, so entries already in a Set no longer match their stored hash.
     */
    fun convertToEmpty() {
        operation = operation ?: ""
        pageType = pageType ?: ""
        pageSection = pageSection ?: ""
        targetType = targetType ?: ""
    }
}
