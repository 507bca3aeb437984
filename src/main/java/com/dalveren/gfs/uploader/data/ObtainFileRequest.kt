/*
 * Describes a whole file to the upload endpoint as a single form-encoded chunk, with its MD5 and
 * size. executeObtainFile builds the body through buildRequestBody and runs the call
 * synchronously. A non-2xx status becomes GFSUploadException 1003, carrying the parsed error JSON
 * when a body exists. A successful response with no body becomes 1004.
 */
package com.dalveren.gfs.uploader.data

import com.dalveren.android.base.common.checker.FileChecker
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.gfs.uploader.UploadInfo
import com.dalveren.gfs.uploader.error.GFSUploadException
import okhttp3.FormBody
import okhttp3.RequestBody

internal class ObtainFileRequest {
    fun executeObtainFile(
        requestService: GfsUploadService,
        info: UploadInfo
    ): ObtainFileResponse {
        val requestBody = buildRequestBody(info)
        val call = requestService.obtainFile(
            hashMapOf("Content-type" to "application/x-www-form-urlencoded"),
            requestBody
        )
        // Blocking Retrofit call, so it must not run on the main thread; network failures
        // propagate as exceptions.
        val response = call.execute()
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string()
            LogManager.error("GFSUploader") { "[obtain] ${info.file.name} fail, errorBody=$errorBody." }
            // Stays null when the server sent no error body, so callers must handle a null parsed
            // error.
            val error = if (errorBody != null) {
                Gsons.defaultGson.safelyFromJson<CommonErrorResponse>(errorBody)
            } else null
            throw GFSUploadException(
                1003,
                "obtain file request fail",
                info.file,
                null,
                error
            )
        }

        val body = response.body()
        LogManager.info("GFSUploader") { "[obtain] ${info.file.name} success." }
        // A 2xx reply with an empty body is still a failure.
        return body ?: throw GFSUploadException(
            1004,
            "obtain file response empty", info.file
        )
    }

    fun buildRequestBody(info: UploadInfo): RequestBody {
        // A blank or missing MD5 on info triggers a full read of the file to compute it.
        var md5: String? = info.fileMD5
        if (md5.isNullOrBlank()) {
            md5 = FileChecker.calculateMd5(info.file)
                ?: throw RuntimeException("can't obtain md5")
        }
        // Used for both chunksize and filesize because the file is sent as one chunk; for example,
        // a 4096-byte file sends chunknum=1, chunksize=4096, filesize=4096.
        val contentLength = info.file.length()

        return FormBody.Builder()
            .addNullableInt("sender", info.userID)
            .addOptionalField("token", info.token)
            .addInt("chunknum", 1)
            .addLong("chunksize", contentLength)
            .add("md5", md5)
            .addLong("filesize", contentLength)
            .addInt("from", info.uploadFrom)
            .addInt("type", info.uploadType)
            .addInt("app", info.app)
            // always 1
            .addInt("os", 1)
            .build()
    }

    /**
     * A null value is sent as "0" rather than omitted.
     */
    fun FormBody.Builder.addNullableInt(key: String, value: Int?): FormBody.Builder {
        return add(key, (value ?: 0).toString())
    }

    fun FormBody.Builder.addLong(key: String, value: Long): FormBody.Builder {
        return add(key, value.toString())
    }

    fun FormBody.Builder.addInt(key: String, value: Int): FormBody.Builder {
        return add(key, value.toString())
    }

    /**
     * Unlike addNullableInt, a null value leaves the field out of the form entirely.
     */
    fun FormBody.Builder.addOptionalField(key: String, value: String?): FormBody.Builder {
        return if (value == null) {
            this
        } else {
            add(key, value)
        }
    }

}
