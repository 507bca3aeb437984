/*
 * Retrofit API for the upload endpoint; both calls POST to the same path and differ only in
 * request body and response type.
 */
package com.dalveren.gfs.uploader.data

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import okhttp3.RequestBody
import retrofit2.Call

internal interface GfsUploadService {
    @POST("upload")
    fun uploadChunk(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Call<BaseUploadResponse>

    /**
     * Same path as uploadChunk; the form body, not the URL, marks this as the obtain request.
     */
    @POST("upload")
    fun obtainFile(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Call<ObtainFileResponse>
}
