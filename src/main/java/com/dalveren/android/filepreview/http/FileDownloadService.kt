/*
 * Retrofit endpoint that GETs a file from a caller-supplied URL and returns the raw, unparsed
 * response body.
 */
package com.dalveren.android.filepreview.http

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadService {
  @GET suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
