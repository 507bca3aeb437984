package com.dalveren.toc.acc.ui.otp

import android.app.Application
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.signature.SpsConfig
import com.dalveren.shpssdk.SPSType
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.model.ClientInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpActivityTest {

    @Before
    fun initSdk() {
        val param = AccParam()
        param.environment = AccParam.Environment.Test.VN
        param.addIntParam(AccParam.INIT.APP_TYPE, 10)
        param.addIntParam(AccParam.INIT.OTP_OPERATION, 900)
        param.addStringParam(AccParam.INIT.LOCALE, "en")
        param.clientInfoProvider = object : IClientInfoProvider {
            override fun provideClientInfo() = ClientInfo()
        }
        param.digitalSignatureProvider = object : SpsConfig {
            override fun getChannel() = "test"
            override fun isEnabled(context: Context) = false
            override fun getSpsTypes(context: Context) = emptyList<SPSType>()
            override fun getAppId(context: Context) = "test"
            override fun verifySignature(uid: String, sessionId: String, seed: String) = false
            override fun getUserKey(uid: String) = ""
            override fun getSessionSignature(sessionId: String) = ""
        }
        ToCAccModuleInternal.initSDK(RuntimeEnvironment.getApplication(), param)
    }

    @Test
    fun screenShowsThePhoneAndEnablesContinueForASixDigitCode() {
        val intent = OtpActivity.createLaunchingIntent(RuntimeEnvironment.getApplication(), "84912345678")
        val activity = Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()

        val phone = activity.findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
        assertTrue(phone, phone.replace("[^0-9]".toRegex(), "").endsWith("912345678"))
        assertEquals(activity.getString(R.string.sp_label_verification_code_sent_by_sms),
            activity.findViewById<TextView>(R.id.tvTip).text.toString())

        val code = activity.findViewById<TextView>(R.id.otpVerificationCode)
        val next = activity.findViewById<TextView>(R.id.btnContinue)
        // the form lies below the toolbar, and the button carries its word
        assertTrue(activity.findViewById<View>(R.id.tvTip).top >= activity.findViewById<View>(R.id.toolbar).bottom)
        assertTrue(next.top >= code.bottom)
        assertEquals(activity.getString(R.string.sp_label_continue), next.text.toString())
        code.text = "123"
        assertFalse(next.isEnabled)
        code.text = "123456"
        assertTrue(next.isEnabled)

        // Once the cooldown ends, the label carries a tappable "Resend" link.
        activity.onResendStateUpdate(OtpPresenter.ResendState.CanResend)
        val label = activity.findViewById<TextView>(R.id.tvResendCountdown).text as Spanned
        assertEquals("Didn't receive the code? Resend", label.toString())
        assertEquals(1, label.getSpans(0, label.length, ClickableSpan::class.java).size)
    }
}
