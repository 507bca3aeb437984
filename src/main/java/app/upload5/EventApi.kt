/*
 * Retrofit endpoint that POSTs a prepared body to a full URL chosen per call, with the device id
 * in the X-SPC-DF header.
 */
package app.upload5

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

interface EventApi {
    @POST
    fun postEvents(
        @Url endPoint: String,
        @Header("X-SPC-DF") uuid: String,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
