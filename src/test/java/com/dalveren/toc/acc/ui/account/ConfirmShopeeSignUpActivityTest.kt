package com.dalveren.toc.acc.ui.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import app.signature.SpsConfig
import com.dalveren.shpssdk.SPSType
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.data.LoginWithShopeeResult
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.model.ClientInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmShopeeSignUpActivityTest {

    @Before
    fun initSdk() {
        val param = AccParam()
        param.environment = AccParam.Environment.Test.VN
        param.addIntParam(AccParam.INIT.APP_TYPE, 11)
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
    fun loginButtonReturnsTheSignUpResult() {
        val intent = ConfirmShopeeSignUpActivity.createLaunchingIntent(
            RuntimeEnvironment.getApplication(), "84912345678", "nonce-1", "42")
        val activity = Robolectric.buildActivity(ConfirmShopeeSignUpActivity::class.java, intent).setup().get()
        // the phone number lies below the toolbar, and the button carries its word
        val login = activity.findViewById<android.widget.TextView>(R.id.btnLogin)
        assertTrue(activity.findViewById<android.view.View>(R.id.tvPhoneNumber).top >= activity.findViewById<android.view.View>(R.id.toolbar).bottom)
        assertTrue(login.top >= activity.findViewById<android.view.View>(R.id.tvPhoneNumber).bottom)
        assertEquals(activity.getString(R.string.text_log_in), login.text.toString())

        login.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = LoginWithShopeeResult.fromIntent(shadowOf(activity).resultIntent)
        assertEquals(LoginWithShopeeResult.SignUpSuccess("nonce-1", "42", "84912345678"), result)
    }

    @Test
    fun blankNonceClosesWithoutAResult() {
        val intent = ConfirmShopeeSignUpActivity.createLaunchingIntent(
            RuntimeEnvironment.getApplication(), "84912345678", " ", "42")
        val activity = Robolectric.buildActivity(ConfirmShopeeSignUpActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.btnLogin).performClick()

        assertTrue(activity.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun backThenExitClosesAsCanceled() {
        val intent = ConfirmShopeeSignUpActivity.createLaunchingIntent(
            RuntimeEnvironment.getApplication(), "84912345678", "nonce-1", "42")
        val activity = Robolectric.buildActivity(ConfirmShopeeSignUpActivity::class.java, intent).setup().get()

        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // the button the user reads as "Exit"
        val exit = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)
            .map { dialog.getButton(it) }
            .single { it.text.toString() == activity.getString(R.string.sp_tocaccsdk_label_exit) }
        exit.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertEquals(LoginWithShopeeResult.Canceled, LoginWithShopeeResult.fromIntent(shadowOf(activity).resultIntent))
    }
}
