/*
 * Declares the account service's HTTP endpoints as Retrofit suspend functions, so each call must
 * run inside a coroutine and returns the parsed response type. The companion holds named numeric
 * error codes for callers to match against; nothing in this interface reads them.
 */
package com.dalveren.toc.acc.data

import com.dalveren.toc.acc.data.models.GetAccountInfoResponse
import com.dalveren.toc.acc.data.models.LoginByOtpRequest
import com.dalveren.toc.acc.data.models.LoginByOtpResponse
import com.dalveren.toc.acc.data.models.LogoutRequest
import com.dalveren.toc.acc.data.models.ReportClientInfoRequest
import com.dalveren.toc.acc.data.models.ReportClientInfoResponse
import com.dalveren.toc.acc.data.models.SendVCodeRequest
import com.dalveren.toc.acc.data.models.SendVCodeResponse
import com.dalveren.toc.acc.data.models.SignUpByOtpRequest
import com.dalveren.toc.acc.data.models.SignUpByOtpResponse
import com.dalveren.toc.acc.data.models.VerifyVCodeRequest
import com.dalveren.toc.acc.data.models.VerifyVCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ToCApi {

    /**
     * Codes are grouped by blank lines. ERROR_CODE_TIMEOUT is the only negative value here, while
     * the rest are large positive numbers.
     */
    companion object {
        const val ERROR_CODE_TIMEOUT = -100
        const val ERROR_CODE_PARAM = 32000004
        const val ERROR_CODE_PERM = 32000003
        const val ERROR_CODE_SESSION_EXPIRED = 23500002

        const val ERROR_CODE_PHONE_INVALID = 12301028
        const val ERROR_CODE_PHONE_NOT_EXIST = 12301016
        const val ERROR_CODE_PHONE_TAKEN = 12301017
        const val ERROR_CODE_CAPTCHA_NOT_VERIFIED = 23500101
        const val ERROR_CODE_ACCOUNT_BANNED = 12301029

        const val ERROR_CODE_CAPTCHA_NOT_MATCH = 23500100
        const val ERROR_CODE_VCODE_LIMIT = 23500150
        const val ERROR_CODE_VCODE_NOT_MATCH = 23500153
        const val ERROR_CODE_OTP_EXPIRED = 12301205
    }

    /**
     * Paths have no leading slash, so Retrofit resolves each one relative to the base URL's path.
     * A leading slash would drop any path segment of the base URL.
     */
    @POST("api/v4/otp/send_vcode")
    suspend fun requestVCode(
        @Body request: SendVCodeRequest
    ): SendVCodeResponse

    @POST("api/v4/otp/verify_vcode")
    suspend fun verifyVCode(
        @Body request: VerifyVCodeRequest
    ): VerifyVCodeResponse

    @POST("api/v4/account/signup_by_otp")
    suspend fun signUpByOtp(
        @Body request: SignUpByOtpRequest
    ): SignUpByOtpResponse

    @POST("api/v4/account/login_by_otp")
    suspend fun loginByOtp(
        @Body request: LoginByOtpRequest
    ): LoginByOtpResponse

    /**
     * This is the only call with no parameters and no body. The request carries nothing beyond
     * what the Retrofit client itself adds.
     */
    @GET("api/v4/account/basic/get_account_info")
    suspend fun getAccountInfo(): GetAccountInfoResponse

    /**
     * Returns BaseResponse itself rather than a subclass, so no endpoint-specific payload is
     * parsed from the logout reply.
     */
    @POST("api/v4/account/logout")
    suspend fun logout(
        @Body request: LogoutRequest
    ): BaseResponse

    @POST("api/v4/account/report_client_info")
    suspend fun reportClientInfo(
        @Body request: ReportClientInfoRequest
    ): ReportClientInfoResponse
}
