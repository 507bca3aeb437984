package foody.vn.deliverynow.login.bussiness

import foody.vn.deliverynow.login.flow.LoginStatusResult
import network.ApiPath
import retrofit2.Call

/**
 * Retrofit endpoint for the login status, with the path given by the ApiPath annotation.
 */
interface LoginStatusApi {
    @ApiPath("api/v2/user/login_status")
    fun getLoginStatus(): Call<LoginStatusResult>
}
