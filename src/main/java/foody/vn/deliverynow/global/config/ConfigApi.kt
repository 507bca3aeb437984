package foody.vn.deliverynow.global.config

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.Call

interface ConfigApi {
    /**
     * Query parameters are app_id, platform and app_version.
     */
    @f_2("configapi/api/buyer/configs")
    fun fetchConfigs(
        @t_2("app_id") appId: Int,
        @t_2("platform") platform: Int,
        @t_2("app_version") appVersion: String?,
    ): Call<ConfigsResponse>
}
