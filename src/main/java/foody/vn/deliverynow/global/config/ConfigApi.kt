/*
 * Retrofit GET for buyer configs by app id, platform and version; Retrofit leaves a null version
 * out of the query.
 */
package foody.vn.deliverynow.global.config

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface ConfigApi {
    @GET("configapi/api/buyer/configs")
    fun fetchConfigs(
        @Query("app_id") appId: Int,
        @Query("platform") platform: Int,
        @Query("app_version") appVersion: String?,
    ): Call<ConfigsResponse>
}
