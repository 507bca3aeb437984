package foody.vn.deliverynow.login.bussiness

import foody.vn.deliverynow.login.flow.LoginStatusResult
import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit endpoint for the login status, with the path given by the GET annotation.
 */
interface LoginStatusApi {
    @GET("api/v2/user/login_status")
    fun getLoginStatus(): Call<LoginStatusResult>
}
