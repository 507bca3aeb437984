package com.dalveren.gfs.uploader.data

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable because the server may leave either one out of its error JSON.
 */
internal data class CommonErrorResponse(
    @SerializedName("ErrorCode")
    val errorCode: Long? = null,
    @SerializedName("ErrorStr")
    val errorStr: String? = null
)
