/*
 * Gson-mapped fields shared by upload responses; every field is nullable and defaults to null when
 * absent.
 */
package com.dalveren.gfs.uploader.data

import com.google.gson.annotations.SerializedName

open class BaseUploadResponse(
    @SerializedName("FileName")
    val fileName: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ChunkID")
    val chunkID: String? = null,
    @SerializedName("ChunkIDs")
    val chunkIDs: String? = null
)
