/*
 * Signals a failed gfs upload; its message combines code and reason, with optional file, request
 * ID, parsed error body and cause.
 */
package com.dalveren.gfs.uploader.error

import com.dalveren.gfs.uploader.data.CommonErrorResponse
import java.io.File

class GFSUploadException(
    val code: Int,
    val reason: String,
    val file: File? = null,
    val requestID: String? = null,
    val errorBody: CommonErrorResponse? = null,
    cause: Throwable? = null
) : RuntimeException("upload gfs fail[$code]: $reason", cause)
