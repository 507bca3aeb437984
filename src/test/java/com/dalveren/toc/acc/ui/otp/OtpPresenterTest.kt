package com.dalveren.toc.acc.ui.otp

import android.app.Application
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.data.BaseResponse
import com.dalveren.toc.acc.data.ToCApi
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
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpPresenterTest {

    /** Answers the two OTP calls with the JSON a server would send. */
    private class FakeApi(private val sendJson: String, private val verifyJson: String) : ToCApi {
        val sent = mutableListOf<SendVCodeRequest>()
        val verified = mutableListOf<VerifyVCodeRequest>()

        override suspend fun requestVCode(request: SendVCodeRequest): SendVCodeResponse {
            sent += request
            return Gson().fromJson(sendJson, SendVCodeResponse::class.java)
        }

        override suspend fun verifyVCode(request: VerifyVCodeRequest): VerifyVCodeResponse {
            verified += request
            return Gson().fromJson(verifyJson, VerifyVCodeResponse::class.java)
        }

        override suspend fun signUpByOtp(request: SignUpByOtpRequest): SignUpByOtpResponse = throw UnsupportedOperationException()
        override suspend fun loginByOtp(request: LoginByOtpRequest): LoginByOtpResponse = throw UnsupportedOperationException()
        override suspend fun getAccountInfo(): GetAccountInfoResponse = throw UnsupportedOperationException()
        override suspend fun logout(request: LogoutRequest): BaseResponse = throw UnsupportedOperationException()
        override suspend fun reportClientInfo(request: ReportClientInfoRequest): ReportClientInfoResponse = throw UnsupportedOperationException()
    }

    private class RecordingView : OtpPresenter.IView {
        val events = mutableListOf<String>()
        override fun onNextButtonStateChange(isEnabled: Boolean) { events += "next:$isEnabled" }
        override fun onPhoneNumberLabelChange(formattedPhoneNumber: String) { events += "phone:$formattedPhoneNumber" }
        override fun onSendOtpSuccess() { events += "sent" }
        override fun onVerifyOtpSuccess(vCodeToken: String) { events += "verified:$vCodeToken" }
        override fun onTipLabelChange(label: String) { events += "tip" }
        override fun onResendStateUpdate(state: OtpPresenter.ResendState?) { events += "resend:$state" }
        override fun onPhoneNumberTaken() { events += "taken" }
        override fun onRequestNewCaptcha() { events += "captcha" }
        override fun onClearInputs() { events += "clear" }
        override fun onShowLoader() { events += "loader" }
        override fun onHideLoader() { events += "hide" }
        override fun onShowToastError(message: String) { events += "toast:$message" }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ToCAccResource.setProvider(ToCAccResource.AndroidProvider(app.resources))
    }

    @Test
    fun sendsTheCodeThenVerifiesItIntoAToken() = runBlocking {
        val api = FakeApi(
            """{"error":0,"data":{"delivery_channel":1,"available_channels":[1],"seed":"seed-1"}}""",
            """{"error":0,"data":{"vcode_token":"token-9"}}""")
        val view = RecordingView()
        val presenter = OtpPresenter(api, 900)
        presenter.takeView(view)
        presenter.initialize(phoneNumber = "84912345678")

        presenter.requestOtp(captchaSignature = "sig")
        presenter.updateOtpInput("123456")
        presenter.verifyOtp("123456")

        val request = api.sent.single()
        assertEquals(900, request.operation)
        assertEquals("84912345678", request.phone)
        assertEquals("sig", request.captchaSignature)
        assertEquals("123456", api.verified.single().vcode)
        assertTrue(view.events.contains("sent"))
        assertTrue(view.events.contains("next:true"))
        assertEquals("verified:token-9", view.events.last())
        assertEquals("token-9", presenter.getLastVCodeToken())

        // A resend carries the seed the first answer gave.
        presenter.requestOtp(captchaSignature = null)
        assertEquals("seed-1", api.sent.last().seed)
    }

    @Test
    fun wrongCodeClearsTheInputAndCaptchaErrorAsksForANewCaptcha() = runBlocking {
        val api = FakeApi(
            """{"error":23500100}""",
            """{"error":23500153}""")
        val view = RecordingView()
        val presenter = OtpPresenter(api, 900)
        presenter.takeView(view)
        presenter.initialize(phoneNumber = "84912345678")

        presenter.requestOtp(captchaSignature = null)
        assertEquals("captcha", view.events.last())
        assertFalse(view.events.contains("sent"))

        presenter.verifyOtp("000000")
        assertEquals(
            listOf("loader", "hide", "clear", "toast:" + app.getString(R.string.sp_otp_error_invalid_code)),
            view.events.takeLast(4))
        assertEquals(null, presenter.getLastVCodeToken())
    }

    @Test
    fun closingTheScreenDuringTheRequestShowsNoError() = runBlocking {
        val api = FakeApi(
            """{"error":0,"data":{"delivery_channel":1,"available_channels":[1],"seed":"seed-1"}}""",
            """{"error":0,"data":{"vcode_token":"token-9"}}""")
        val view = RecordingView()
        val presenter = OtpPresenter(api, 900)
        presenter.takeView(view)
        presenter.initialize(phoneNumber = "84912345678")

        // the screen's scope ends while the code request is on its way
        val request = launch(start = CoroutineStart.UNDISPATCHED) { presenter.requestOtp(captchaSignature = null) }
        request.cancel()
        request.join()

        assertFalse(view.events.any { it.startsWith("toast:") })
    }
}
