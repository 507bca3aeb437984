/*
 * Request body, mapped to JSON through Gson names, that carries optional category names and a
 * trigger source. It overrides equals and hashCode because a data class's generated equality would
 * compare arrays by reference and not by content.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class UploadDeviceInfoRequest(
    @SerializedName("categories")
    val categories: Array<String>?,
    @SerializedName("triggerSource")
    val triggerSource: String
) : JsonBean() {

    // Equality and hash are based on the contents of categories only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadDeviceInfoRequest

        // Two null arrays count as equal, while a null array and a non-null array do not.
        if (categories != null) {
            if (other.categories == null) return false
            if (!categories.contentEquals(other.categories)) return false
        } else if (other.categories != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which keeps hashCode consistent with the null case in equals.
        return categories?.contentHashCode() ?: 0
    }
}
