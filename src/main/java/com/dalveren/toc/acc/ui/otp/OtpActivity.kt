/*
 * Runs the one-time-code screen of the login flow. It requests a code for the phone number in the
 * launching intent, lets the user type and submit it, and then logs in or signs up with the token
 * that comes back. OtpPresenter handles code requests, typed input, verification and the resend
 * countdown. AccountPresenter handles login and sign-up. Both report back through the IView
 * callbacks this activity implements. When the presenter calls onRequestNewCaptcha, the captcha
 * activity returns a signature through onActivityResult, and the code request is retried with it.
 */
package com.dalveren.toc.acc.ui.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import androidx.lifecycle.lifecycleScope
import com.dalveren.captcha.CaptchaPopupActivity
import com.dalveren.design.toast.Toast
import com.dalveren.materialdialogs.MaterialDialog
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.core.SPOnClickTextieFormatter
import com.dalveren.toc.acc.data.LoginWithShopeeResult
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.databinding.SpActivityOtpBinding
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity
import com.dalveren.toc.acc.ui.account.AccountPresenter
import com.dalveren.toc.acc.ui.account.ConfirmShopeeSignUpActivity
import com.dalveren.toc.acc.ui.captcha.SdkCaptchaPopupActivity
import compat.ColorCompat
import kotlinx.coroutines.launch
import app.navigator.core.NavigationIntent
import textie.Textie

/**
 * Acts as the view for both presenters, so every UI change and every navigation step comes from
 * their callbacks.
 */
internal class OtpActivity : BaseShopeeToCSdkActivity(),
    OtpPresenter.IView,
    AccountPresenter.IView {

    private val binding: SpActivityOtpBinding by lazy {
        SpActivityOtpBinding.inflate(layoutInflater)
    }
    /**
     * The launching intent must carry this extra, because the non-null cast throws on first access
     * if it is missing.
     */
    private val phoneNumber by lazy {
        intent.getStringExtra(EXTRA_PHONE_NUMBER) as String
    }
    /**
     * A blank signature becomes null, so the first code request is sent without a captcha
     * signature.
     */
    private val initialCaptchaSignature by lazy {
        intent.getStringExtra(EXTRA_CAPTCHA_SIGNATURE)?.takeIf { it.isNotBlank() }
    }
    /**
     * Throws on first access if the module config has no OTP operation. That first access is in
     * onCreate, so the screen fails as soon as it opens.
     */
    val presenter by lazy {
        OtpPresenter(
            ToCAccModuleInternal.retrofit.create(ToCApi::class.java),
            ToCAccModuleInternal.moduleConfig.otpConfiguration?.operation
                ?: throw IllegalStateException("Missing OTP operation configuration.")
        )
    }
    private val accountPresenter by lazy {
        // Client info is read once, so both providers keep returning the values captured here for
        // as long as the presenter lives.
        val clientInfo = ToCAccModuleInternal.getInjectedClientInfo()
        AccountPresenter(
            api = ToCAccModuleInternal.retrofit.create(ToCApi::class.java),
            clientIdentifierProvider = { clientInfo.clientIdentifier },
            clientVersionProvider = { clientInfo.clientVersion }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both views are attached before any listener or coroutine can start presenter work that
        // calls back into the activity.
        presenter.takeView(view = this)
        accountPresenter.takeView(view = this)

        // Setup toolbar
        setupDefaultActionBar(
            titleResId = R.string.sp_label_enter_v_code,
            actionBar = binding.toolbar
        )

        // Setup listeners
        binding.otpVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Forwards the whole field text after every edit. A null Editable is passed
                // through as null.
                presenter.updateOtpInput(input = s?.toString())
            }
        })
        binding.btnContinue.setOnClickListener {
            onNextButtonClick()
        }
        // This movement method lets the clickable span in the resend label respond to taps.
        binding.tvResendCountdown.movementMethod = LinkMovementMethod.getInstance()

        // Initialize the presenter and request the OTP.
        lifecycleScope.launch {
            presenter.initialize(phoneNumber = phoneNumber)
            presenter.requestOtp(captchaSignature = initialCaptchaSignature)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other request code is ignored.
            REQUEST_CODE_CAPTCHA -> onCaptchaResult(resultCode, data)
        }
    }

    private fun onCaptchaResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // If the result carries no data, no retry is made.
                val intent = data?.let { NavigationIntent(it) } ?: return
                // runCatching turns a missing field or a value of the wrong type into null. The
                // retry check below then treats that as a failure.
                val statusCode = kotlin.runCatching {
                    intent.data[FIELD_CAPTCHA_STATUS_CODE].asInt
                }.getOrNull()
                val captchaSignature = kotlin.runCatching {
                    intent.data[FIELD_CAPTCHA_SIGNATURE].asString
                }.getOrNull()

                ToCAccLogger.d(
                    "Received captcha result from activity:" +
                        "\n\tstatusCode=$statusCode" +
                        "\n\tcaptchaSignature=$captchaSignature"
                )
                // A retry happens only on the success status with a signature. For example, status
                // 3 with signature "abc" retries the request, while status 3 with a blank
                // signature does nothing.
                if (
                    statusCode == CAPTCHA_STATUS_CODE_SUCCESS &&
                    !captchaSignature.isNullOrBlank()
                ) {
                    lifecycleScope.launch {
                        presenter.requestOtp(captchaSignature = captchaSignature)
                    }
                }
            }
        }
    }

    private fun onNextButtonClick() {
        // The current field text is sent unchanged. Any checks on the code are left to the
        // presenter.
        val otp = binding.otpVerificationCode.text?.toString() ?: return
        lifecycleScope.launch {
            presenter.verifyOtp(otp = otp)
        }
    }

    override fun onShowLoader() {
        showLoader()
    }

    override fun onHideLoader() {
        hideLoader()
    }

    override fun onShowToastError(message: String) {
        Toast(message).show()
    }

    override fun onPhoneNumberLabelChange(formattedPhoneNumber: String) {
        binding.tvPhoneNumber.text = formattedPhoneNumber
    }

    override fun onNextButtonStateChange(isEnabled: Boolean) {
        binding.btnContinue.isEnabled = isEnabled
    }

    override fun onTipLabelChange(label: String) {
        binding.tvTip.text = label
    }

    override fun onClearInputs() {
        binding.otpVerificationCode.setText(null)
    }

    override fun onRestartLoginFlow() {
        finish()
    }

    override fun onRequestNewCaptcha() {
        // Throws if the module config has no captcha values.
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
            // Only the target class changes, so the SDK subclass gets the extras that
            // createLaunchingIntent built.
            setClass(this@OtpActivity, SdkCaptchaPopupActivity::class.java)
        }
        // The result comes back through onActivityResult under REQUEST_CODE_CAPTCHA.
        startActivityForResult(intent, REQUEST_CODE_CAPTCHA)
        ToCAccLogger.d(
            "Launching captcha activity with parameters:" +
                "\n\tcaptchaUrl=$captchaUrl" +
                "\n\tappKey=${captchaConfiguration.appKey}" +
                "\n\tscene=${captchaConfiguration.scene}"
        )
    }

    override fun onResendStateUpdate(state: OtpPresenter.ResendState?) {
        // A Cooldown state shows the remaining seconds, CanResend shows a tappable resend link,
        // and null clears the label.
        binding.tvResendCountdown.text = when (state) {
            is OtpPresenter.ResendState.Cooldown -> getCountdownLabel(state.remainingSeconds)
            is OtpPresenter.ResendState.CanResend -> getResendLabel()
            null -> ""
        }
    }

    override fun onSendOtpSuccess() {
        // The countdown is tied to this activity's lifecycle scope and starts only after a send
        // succeeds.
        presenter.startResendCooldown(lifecycleScope)
    }

    override fun onUserNotRegistered() {
        // Sign-up reuses the token from the last verification. Without one, nothing happens.
        val vCodeToken = presenter.getLastVCodeToken() ?: return
        lifecycleScope.launch {
            accountPresenter.signUp(vCodeToken = vCodeToken, phoneNumber = phoneNumber)
        }
        ToCAccLogger.d(
            "User is not registered, attempting to register using:" +
                "\n\tphoneNumber=$phoneNumber"
        )
    }

    override fun onSignUpSuccess(nonce: String, userId: String) {
        val intent = ConfirmShopeeSignUpActivity
            .createLaunchingIntent(this, phoneNumber, nonce, userId)
            .apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
        startActivity(intent)
        finish()
    }

    override fun onLoginSuccess(nonce: String, userId: String) {
        val result = LoginWithShopeeResult.LoginSuccess(
            nonce = nonce,
            userId = userId,
            phoneNumber = phoneNumber
        )
        // The phone number from the launching intent is added to the nonce and user id returned by
        // the login.
        setResult(RESULT_OK, result.asIntent())
        finish()
    }

    override fun onVerifyOtpSuccess(vCodeToken: String) {
        lifecycleScope.launch {
            accountPresenter.login(vCodeToken = vCodeToken, phoneNumber = phoneNumber)
        }
        ToCAccLogger.d(
            "Attempting to login using:" +
                "\n\tphoneNumber=$phoneNumber"
        )
    }

    override fun onPhoneNumberTaken() {
        // The dialog cannot be dismissed by back or by an outside touch. Both buttons close the
        // screen.
        MaterialDialog.Builder(this)
            .content(getString(R.string.sp_try_another_phone))
            .positiveText(R.string.sp_label_ok)
            .negativeText(R.string.sp_label_cancel)
            .cancelable(false)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    finish()
                }
                override fun onNegative(dialog: MaterialDialog) {
                    finish()
                }
            })
            .show()
    }

    /**
     * Builds the label with a clickable action. A tap requests a new code with no captcha
     * signature, just like a fresh request.
     */
    private fun getResendLabel(): SpannedString {
        return with(Textie.from(this, R.string.sp_didnt_receive_code_one_action)) {
            formatRes(R.string.sp_label_resend)
                .using(
                    SPOnClickTextieFormatter(this@OtpActivity) {
                        lifecycleScope.launch {
                            presenter.requestOtp(captchaSignature = null)
                        }
                    }
                )
                .format()
            rendered
        }
    }

    /**
     * Builds the countdown label with the remaining seconds in the primary color. For example, 42
     * is shown as "42" inside the template string.
     */
    private fun getCountdownLabel(remainingSeconds: Int): SpannedString {
        return with(Textie.from(this, R.string.sp_label_resend_countdown)) {
            formatText(remainingSeconds.toString())
                .styled()
                .color(ColorCompat.getColor(this@OtpActivity, R.color.sp_primary))
                .build()
                .format()
            rendered
        }
    }

    companion object {
        /**
         * Used to send the captcha activity result to onCaptchaResult.
         */
        private const val REQUEST_CODE_CAPTCHA = 1
        /**
         * The status value that counts as a passed captcha in onCaptchaResult.
         */
        private const val CAPTCHA_STATUS_CODE_SUCCESS = 3

        /**
         * Keys read from the captcha result's navigation data.
         */
        private const val FIELD_CAPTCHA_STATUS_CODE = "status"
        private const val FIELD_CAPTCHA_SIGNATURE = "captchaSignature"

        /**
         * Intent extra keys shared by createLaunchingIntent and the lazy properties that read
         * them.
         */
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_CAPTCHA_SIGNATURE = "EXTRA_CAPTCHA_SIGNATURE"

        /**
         * Builds the intent that opens this screen. A null or blank captchaSignature means the
         * first code request is sent without a signature.
         */
        fun createLaunchingIntent(
            context: Context,
            phoneNumber: String,
            captchaSignature: String? = null
        ): Intent {
            return Intent(context, OtpActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_CAPTCHA_SIGNATURE, captchaSignature)
            }
        }
    }
}
