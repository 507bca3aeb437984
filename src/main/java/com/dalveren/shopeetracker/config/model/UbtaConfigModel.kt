package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName as c_2

data class UbtaConfigModel(
        @c_2("ai")
        val appid: Int? = null,
        @c_2("o")
        var operation: String? = "",
        @c_2("pt")
        var pageType: String? = "",
        @c_2("ps")
        var pageSection: String? = "",
        @c_2("tt")
        var targetType: String? = ""
) {
    /**
     * Turns null strings into "" so null and empty compare equal afterwards; appid stays nullable
     * and untouched.
     */
    fun convertToEmpty() {
        operation = operation ?: ""
        pageType = pageType ?: ""
        pageSection = pageSection ?: ""
        targetType = targetType ?: ""
    }
}
