/*
 * Request body naming the device info categories to upload and what triggered the upload, mapped
 * by Gson. Equality compares the nullable categories array by content.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class UploadDeviceInfoRequest(
    @SerializedName("categories")
    val categories: Array<String>?,
    @SerializedName("triggerSource")
    val triggerSource: String
) : JsonBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadDeviceInfoRequest

        // Two nulls are equal, and null against non-null is unequal. triggerSource takes no part
        // in equality.
        if (categories != null) {
            if (other.categories != null) {
                if (!categories.contentEquals(other.categories)) return false
            } else return false
        } else if (other.categories != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        return categories?.contentHashCode() ?: 0
    }
}
