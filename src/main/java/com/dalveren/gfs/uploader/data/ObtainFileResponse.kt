package com.dalveren.gfs.uploader.data

import com.google.gson.annotations.SerializedName

/**
 * response for obtain file from gfs
 */
internal data class ObtainFileResponse(
    @SerializedName("FileExist")
    val fileExist: Boolean? = null,
    @SerializedName("TaskPending")
    private val taskPending: Boolean? = null
) : BaseUploadResponse()
