/*
 * Declares the Retrofit endpoint that POSTs a log file body to api/log/upload.json with
 * caller-supplied request headers.
 */
package com.dalveren.android.log.impl

import app.info.model.BaseNetworkResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface LogUploadApi {
    @POST("api/log/upload.json")
    fun uploadLog(@HeaderMap props: Map<String, String>, @Body requestBody: RequestBody): Call<BaseNetworkResult>
}
