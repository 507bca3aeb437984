package com.dalveren.toc.acc.ui.landing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.navigator.core.NavigationIntent
import app.signature.SpsConfig
import com.dalveren.shpssdk.SPSType
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.model.ClientInfo
import com.dalveren.toc.acc.ui.captcha.SdkCaptchaPopupActivity
import com.dalveren.toc.acc.ui.otp.OtpActivity
import com.dalveren.design.edittext.CustomRobotoEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginLandingActivityTest {

    @Before
    fun initSdk() {
        val param = AccParam()
        param.environment = AccParam.Environment.Test.VN
        param.addIntParam(AccParam.INIT.APP_TYPE, 10)
        param.addIntParam(AccParam.INIT.OTP_OPERATION, 900)
        param.addStringParam(AccParam.INIT.LOCALE, "en")
        param.addStringParam("captcha_app_key", "app-key")
        param.addStringParam("captcha_scene", "login")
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

    private fun openWithPhone(phone: String): LoginLandingActivity {
        val intent = LoginLandingActivity.createLaunchingIntent(RuntimeEnvironment.getApplication(), null, true)
        val activity = Robolectric.buildActivity(LoginLandingActivity::class.java, intent).setup().get()
        activity.findViewById<CustomRobotoEditText>(R.id.etPhoneNumber).editText!!.setText(phone)
        val next = activity.findViewById<TextView>(R.id.btnContinue)
        assertTrue(next.isEnabled)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun validPhoneGoesOnToCaptchaThenOtp() {
        val activity = openWithPhone("84912345678")
        // the form lies below the toolbar, and the button carries its word
        val next = activity.findViewById<TextView>(R.id.btnContinue)
        assertTrue(activity.findViewById<View>(R.id.etPhoneNumber).top >= activity.findViewById<View>(R.id.toolbar).bottom)
        assertTrue(next.top >= activity.findViewById<View>(R.id.etPhoneNumber).bottom)
        assertEquals(activity.getString(R.string.sp_label_continue), next.text.toString())
        val captcha = shadowOf(activity).nextStartedActivity
        assertEquals(SdkCaptchaPopupActivity::class.java.name, captcha.component!!.className)

        val solved = Intent().putExtra(NavigationIntent.KEY_DATA,
            "{\"status\":3,\"captchaSignature\":\"sig-1\"}")
        shadowOf(activity).receiveResult(captcha, Activity.RESULT_OK, solved)

        val otp = shadowOf(activity).nextStartedActivity
        assertEquals(OtpActivity::class.java.name, otp.component!!.className)
        assertEquals("84912345678", otp.getStringExtra("EXTRA_PHONE_NUMBER"))
        assertEquals("sig-1", otp.getStringExtra("EXTRA_CAPTCHA_SIGNATURE"))
    }

    @Test
    fun invalidPhoneShowsTheErrorAndStays() {
        val activity = openWithPhone("123")
        assertNull(shadowOf(activity).nextStartedActivity)
        val error = activity.findViewById<TextView>(R.id.cret_error_message_text_view)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.sp_invalid_phone_number), error.text.toString())
    }
}
