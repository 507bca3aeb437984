/*
 * Holds HTTP upload settings that Gson fills from the JSON keys named in each SerializedName.
 */
package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep these values.
 */
data class HttpSendStrategy(
        @SerializedName("threshold")
        var threshold: Int = 10,
        @SerializedName("upload_interval")
        var uploadInterval: Int = 10,
        @SerializedName("enable")
        var enable: Boolean = true,
        // 1 MB
        @SerializedName("maxDataSize")
        var maxDataSize: Int? = 1048576,
        @SerializedName("shouldUpload")
        var shouldUpload: Boolean = true,
        // 200 KB
        @SerializedName("singleMaxDataSize")
        var singleMaxDataSize: Int? = 204800
) {
}
