package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults apply whenever a field is absent at construction; the two size limits are nullable, so
 * null can replace them.
 */
data class HttpSendStrategy(
        @c_2("threshold")
        var threshold: Int = 10,
        @c_2("upload_interval")
        var uploadInterval: Int = 10,
        @c_2("enable")
        var enable: Boolean = true,
        // 1 MB
        @c_2("maxDataSize")
        var maxDataSize: Int? = 1048576,
        @c_2("shouldUpload")
        var shouldUpload: Boolean = true,
        // 200 KB
        @c_2("singleMaxDataSize")
        var singleMaxDataSize: Int? = 204800
) {
}
