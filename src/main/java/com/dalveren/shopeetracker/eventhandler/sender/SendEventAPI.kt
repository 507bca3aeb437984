/*
 * Declares the Retrofit calls that the senders make, each one to a full URL that the caller passes
 * in.
 */
package com.dalveren.shopeetracker.eventhandler.sender

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface SendEventAPI {

    /**
     * Retrofit leaves out the Content-Encoding header when encoding is null, so an uncompressed
     * body carries no encoding header.
     */
    @POST
    @JvmSuppressWildcards
    fun send(
        @Url url: String,
        @Header("X-SPC-DF") uuid: String,
        @Header("Content-Encoding") encoding: String?,
        @Body data: RequestBody?
    ): Call<ResponseBody>

    @POST
    @JvmSuppressWildcards
    fun sendDDL(
        @Url url: String,
        @Body data: RequestBody?
    ): Call<ResponseBody>

    @GET
    @JvmSuppressWildcards
    fun sendGet(
        @Url url: String
    ): Call<ResponseBody>

}
