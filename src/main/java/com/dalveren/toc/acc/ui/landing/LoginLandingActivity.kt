package com.dalveren.toc.acc.ui.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalveren.captcha.CaptchaPopupActivity
import com.dalveren.design.toast.Toast
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.data.LoginResult
import com.dalveren.toc.acc.data.LoginWithShopeeResult
import com.dalveren.toc.acc.data.toJsonObject
import com.dalveren.toc.acc.databinding.SpActivityLoginLandingBinding
import com.dalveren.toc.acc.event.Event
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity
import com.dalveren.toc.acc.ui.captcha.SdkCaptchaPopupActivity
import com.dalveren.toc.acc.ui.otp.OtpActivity
import kotlinx.coroutines.launch
import app.navigator.core.NavigationIntent

/**
 * The native login's landing screen: the phone form. A number the presenter accepts goes on to
 * the captcha pop-up, a solved captcha to the OTP screen, and the OTP screen's login or sign-up
 * result is fired to the web side with the extras this screen was opened with.
 */
class LoginLandingActivity : BaseShopeeToCSdkActivity(), LoginLandingPresenter.IView {

    private val binding: SpActivityLoginLandingBinding by lazy {
        SpActivityLoginLandingBinding.inflate(layoutInflater)
    }
    private val extras: JsonObject? by lazy {
        intent.getStringExtra(EXTRA_EXTRAS)?.let { JsonParser.parseString(it).asJsonObject }
    }
    val presenter by lazy {
        LoginLandingPresenter(ToCAccModuleInternal.phoneUtil)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.takeView(view = this)

        setupDefaultActionBar(
            titleResId = R.string.sp_tocaccsdk_continue_with_shopee,
            actionBar = binding.toolbar
        )
        binding.toolbar.withHomeButtonVisible(intent.getBooleanExtra(EXTRA_SHOW_BACK_BUTTON, true))

        binding.etPhoneNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                presenter.updatePhoneNumberInput(input = s?.toString() ?: "")
            }
        })
        binding.btnContinue.setOnClickListener {
            lifecycleScope.launch {
                presenter.proceedNext()
            }
        }
        onNextButtonStateChange(presenter.getNextButtonEnabledState())
    }

    override fun onDestroy() {
        // Leaving the form without a login tells the web side the login was cancelled.
        if (isFinishing && !presenter.loginSuccess) {
            Event.fire("login_cancelled", JsonObject())
        }
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CAPTCHA -> onCaptchaResult(resultCode, data)
            REQUEST_CODE_OTP -> onOtpResult(resultCode, data)
        }
    }

    /**
     * A solved captcha (the status and signature the OTP screen also checks) opens the OTP screen
     * with its signature, so the first OTP request needs no second captcha.
     */
    private fun onCaptchaResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        val intent = data?.let { NavigationIntent(it) } ?: return
        val statusCode = kotlin.runCatching {
            intent.data[FIELD_CAPTCHA_STATUS_CODE].asInt
        }.getOrNull()
        val captchaSignature = kotlin.runCatching {
            intent.data[FIELD_CAPTCHA_SIGNATURE].asString
        }.getOrNull()
        if (statusCode == CAPTCHA_STATUS_CODE_SUCCESS && !captchaSignature.isNullOrBlank()) {
            startActivityForResult(
                OtpActivity.createLaunchingIntent(
                    context = this,
                    phoneNumber = presenter.phoneNumberInput,
                    captchaSignature = captchaSignature
                ),
                REQUEST_CODE_OTP
            )
        }
    }

    /**
     * A login or sign-up from the OTP screen (or the sign-up confirmation it forwards to) ends
     * the login; anything else leaves the form open for another try.
     */
    private fun onOtpResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        val loginData = when (val result = LoginWithShopeeResult.fromIntent(data)) {
            is LoginWithShopeeResult.LoginSuccess -> LoginResult.Data(
                nonce = result.nonce,
                userId = result.userId,
                phoneNumber = result.phoneNumber,
                isNewUser = false,
                extras = extras
            )
            is LoginWithShopeeResult.SignUpSuccess -> LoginResult.Data(
                nonce = result.nonce,
                userId = result.userId,
                phoneNumber = result.phoneNumber,
                isNewUser = true,
                extras = extras
            )
            else -> return
        }
        presenter.loginSuccess = true
        Event.fire("login_success", LoginResult(error = 0, data = loginData).toJsonObject())
        finish()
    }

    override fun onShowToastError(message: String) {
        Toast(message).show()
    }

    override fun onLaunchCaptcha() {
        val captchaConfiguration = ToCAccModuleInternal.moduleConfig.captchaConfiguration
            ?: throw IllegalStateException("Missing captcha configuration values.")
        val captchaUrl = ToCAccModuleInternal.moduleConfig.environment.captchaUrl
        val intent = CaptchaPopupActivity.createLaunchingIntent(
            context = this,
            captchaUrl = captchaUrl,
            appKey = captchaConfiguration.appKey,
            scene = captchaConfiguration.scene,
            returnStrategy = CaptchaPopupActivity.ReturnStrategy.USING_ACTIVITY_RESULT
        ).apply {
            setClass(this@LoginLandingActivity, SdkCaptchaPopupActivity::class.java)
        }
        startActivityForResult(intent, REQUEST_CODE_CAPTCHA)
        ToCAccLogger.d(
            "Launching captcha activity for login with:" +
                "\n\tphoneNumber=${presenter.phoneNumberInput}"
        )
    }

    override fun onShowLoader() {
        showLoader()
    }

    override fun onHideLoader() {
        hideLoader()
    }

    override fun onShowMobileNoInputError(error: String) {
        binding.etPhoneNumber.setError(error)
    }

    override fun onNextButtonStateChange(isEnabled: Boolean) {
        binding.btnContinue.isEnabled = isEnabled
    }

    companion object {
        private const val EXTRA_EXTRAS = "extras"
        private const val EXTRA_SHOW_BACK_BUTTON = "show_back_button"

        private const val REQUEST_CODE_CAPTCHA = 1
        private const val REQUEST_CODE_OTP = 2
        private const val CAPTCHA_STATUS_CODE_SUCCESS = 3
        private const val FIELD_CAPTCHA_STATUS_CODE = "status"
        private const val FIELD_CAPTCHA_SIGNATURE = "captchaSignature"

        fun createLaunchingIntent(context: Context, extras: JsonObject?, showBackButton: Boolean): Intent =
            Intent(context, LoginLandingActivity::class.java).apply {
                extras?.let { putExtra(EXTRA_EXTRAS, it.toString()) }
                putExtra(EXTRA_SHOW_BACK_BUTTON, showBackButton)
            }
    }
}
