/*
 * Sends a file's bytes as chunk "0" of an existing upload request. uploadFile builds a multipart
 * body, optionally wrapped to report progress, and executes it synchronously. The configured write
 * timeout travels as a request header. A non-2xx status becomes GFSUploadException 1006, a missing
 * body 1007 and a body without a file name 1008. Only a response that names the stored file is
 * returned.
 */
package com.dalveren.gfs.uploader.data

import app.progress.ProgressListener
import app.progress.ProgressRequestBody
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.gfs.uploader.error.GFSUploadException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import java.io.File

/**
 * uploadWriteTimeoutMs is only forwarded as the WRITE_TIMEOUT header value on each upload call.
 */
internal class UploadChunkRequest(
    private val uploadWriteTimeoutMs: Int
) {

    fun uploadFile(
        requestService: GfsUploadService,
        file: File,
        requestID: String,
        progressListener: ProgressListener?
    ): BaseUploadResponse {
        val requestBody: RequestBody = createRequestBody(file, requestID, progressListener)
        val call: Call<BaseUploadResponse> = requestService.uploadChunk(
            hashMapOf(
                "Content-type" to "multipart/form-data; boundary=UploadChunkRequest",
                TAG_WRITE_TIMEOUT to uploadWriteTimeoutMs.toString()
            ),
            requestBody
        )
        val response: Response<BaseUploadResponse> = call.execute()
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string()
            LogManager.error("GFSUploader") { "[upload] " + file.name + " fail, errorBody=" + errorBody + "." }
            val error = if (errorBody != null) {
                Gsons.defaultGson.safelyFromJson<CommonErrorResponse>(errorBody)
            } else null
            throw GFSUploadException(
                1006,
                "upload file request fail",
                file,
                requestID,
                errorBody = error
            )
        }
        val body = response.body()
        LogManager.info("GFSUploader") { "[upload] file[$file] success." }
        // The elvis throws 1007 on a null body, which also smart-casts body to non-null for the
        // checks below.
        body
            ?: throw GFSUploadException(
                1007,
                "upload file response empty",
                file,
                requestID
            )
        // A 2xx reply with no file name counts as failed, so callers can rely on fileName being
        // present.
        if (body.fileName.isNullOrEmpty()) {
            throw GFSUploadException(
                1008,
                "upload file response return empty name",
                file,
                requestID
            )
        }
        return body
    }

    fun createRequestBody(
        file: File,
        requestID: String,
        progressListener: ProgressListener?
    ): RequestBody {
        var filePart: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
            )
        // Without a listener the raw file body is sent with no progress reporting.
        if (null != progressListener) {
            filePart = ProgressRequestBody(filePart, progressListener)
        }
        return MultipartBody.Builder("UploadChunkRequest")
            .addFormDataPart("requestID", requestID)
            .addFormDataPart("chunkID", "0")
            .addFormDataPart("file", file.name, filePart)
            .build()
    }

    companion object {
        private const val TAG_WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

}
