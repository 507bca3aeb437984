package com.dalveren.toc.acc.data

import com.google.gson.annotations.SerializedName

// This is a common format for our response.
open class BaseResponse(
    @SerializedName("error_msg")
    val errorMessage: String? = null,
    @SerializedName("error")
    val errorCode: Int? = -1,
) {
    /**
     * Success when the code is 0 or absent; the default of -1 means a response built without a
     * code counts as a failure.
     */
    val isSuccess: Boolean
        get() = errorCode == null || errorCode == 0
}
