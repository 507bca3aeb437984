/*
 * Drives a one-time-code screen. It keeps the phone number, the typed code, the server seed and
 * the verification token, and pushes each change to the attached view through observable
 * delegates. requestOtp sends a code and stores the returned seed, which is then sent with the
 * next request; verifyOtp checks the typed code and stores the returned token. Both calls run the
 * network request on the IO dispatcher and turn failures into view messages. initialize must run
 * before requestOtp, because the request requires a phone number, and startResendCooldown blocks
 * new requests while it counts down.
 */
package com.dalveren.toc.acc.ui.otp

import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.data.ServerException
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.data.models.SendVCodeRequest
import com.dalveren.toc.acc.data.models.SendVCodeResponse
import com.dalveren.toc.acc.data.models.VerifyVCodeRequest
import com.dalveren.toc.acc.data.models.VerifyVCodeResponse
import com.dalveren.toc.acc.ui.IScreenPresenter
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * otpOperation is passed unchanged as the operation of every send request this presenter makes.
 */
internal class OtpPresenter(
    private val api: ToCApi,
    private val otpOperation: Int) : IScreenPresenter<OtpPresenter.IView>() {
    /**
     * Stays null until the first successful send, so the first request carries no seed.
     */
    private var otpSeed: String? = null
    /**
     * Set only by a successful verify and exposed through getLastVCodeToken.
     */
    private var vCodeToken: String? = null

    /**
     * Assigning a new job cancels the previous one, so repeated startResendCooldown calls leave
     * only the newest countdown running.
     */
    private var countdownJob: Job? by Delegates.observable(null, { _, oldValue, _ -> oldValue?.cancel() })

    /**
     * The view is notified on every assignment, but only if a view is attached at that moment;
     * otherwise that update is not replayed.
     */
    private var resendState: ResendState? by Delegates.observable(null) { _, _, newValue ->
        view?.onResendStateUpdate(newValue)
    }

    /**
     * If formatting throws or returns null, the label falls back to the raw number, and a null
     * number becomes an empty label.
     */
    private var phoneNumber: String? by Delegates.observable(null) { _, _, newValue ->
        val formattedPhoneNumber = runCatching {
            ToCAccModuleInternal.phoneUtil.formatPhoneNumber(newValue ?: "")
        }.getOrNull() ?: newValue ?: ""

        view?.onPhoneNumberLabelChange(formattedPhoneNumber)
    }

    /**
     * Each input change recomputes the next-button state from the new value.
     */
    private var otpInput: String? by Delegates.observable(null) { _, _, _ ->
        view?.onNextButtonStateChange(getNextButtonEnabledState())
    }

    /**
     * Returns true only for non-null input of at least six characters: "12345" gives false, while
     * "123456" and "1234567" give true.
     */
    internal fun getNextButtonEnabledState(): Boolean {
        val input = otpInput ?: return false

        return when {
            input.length < 6 -> false
            input.isEmpty() -> false
            else -> true
        }
    }

    /**
     * A non-blank server message takes precedence over the error-code mapping below.
     */
    private fun onRequestOtpError(throwable: Throwable) {
        view?.onHideLoader()

        // Handle error message explicitly shown from backend.
        if (throwable is ServerException) {
            val errorMessage = throwable.response?.errorMessage
            if (!errorMessage.isNullOrBlank()) {
                view?.onShowToastError(errorMessage)
                return
            }
        }

        // Throwables that are not ServerException yield a null code and reach the else branch, so
        // the cooldown check and a missing phone number both show the generic system error.
        when (throwable.let { if (it is ServerException) it.response?.errorCode else null }) {
            // Invalid phone number format
            32000004, 12301028 -> {
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_invalid_phone_format))
            }

            // If phone number is already taken
            12301017 -> view?.onPhoneNumberTaken()

            // Network error
            -100 -> {
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_network_error))
            }

            // Too many messages sent
            23500150 -> {
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_message_sent_exceeded_error))
            }

            // A new CAPTCHA is needed
            23500100, 23500101 -> {
                view?.onRequestNewCaptcha()
            }

            else -> {
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_system_error))
            }
        }
    }

    /**
     * The seed is saved before the view is told, so a resend triggered from onSendOtpSuccess
     * already sees it.
     */
    private fun onRequestOtpSuccess(response: SendVCodeResponse) {
        otpSeed = response.data.seed
        view?.onHideLoader()
        view?.onSendOtpSuccess()
    }

    /**
     * Inputs are cleared on every verify failure. Unlike the request path, a whitespace-only
     * server message is still shown here, because only null or empty is skipped.
     */
    private fun onVerifyOtpError(throwable: Throwable) {
        view?.onHideLoader()
        view?.onClearInputs()

        // Handle error message explicitly shown from backend.
        if (throwable is ServerException) {
            val errorMessage = throwable.response?.errorMessage

            if (!errorMessage.isNullOrEmpty()) {
                view?.onShowToastError(errorMessage)
                return
            }
        }

        when (throwable.let { if (it is ServerException) it.response?.errorCode else null }) {
            // Invalid verification code
            32000003,
            23500153,
            23500002,
            ->
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_otp_error_invalid_code))

            // Network error
            -100 -> {
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_network_error))
            }

            else ->
                view?.onShowToastError(ToCAccResource.getString(R.string.sp_verification_code_error))
        }
    }

    /**
     * The token is stored before the callback, so getLastVCodeToken returns it inside
     * onVerifyOtpSuccess.
     */
    private fun onVerifyOtpSuccess(response: VerifyVCodeResponse) {
        view?.onHideLoader()
        vCodeToken = response.data.vcodeToken
        view?.onVerifyOtpSuccess(response.data.vcodeToken)
    }

    suspend fun requestOtp(captchaSignature: String?) {
        try {
            // error throws IllegalStateException into the catch below, so onHideLoader runs even
            // though the loader was never shown.
            if (resendState is ResendState.Cooldown) {
                error("Cannot request OTP until cooldown is finished.")
            }

            view?.onShowLoader()

            val request = SendVCodeRequest(
                operation = otpOperation,
                channel = 1,
                forceChannel = true,
                phone = requireNotNull(phoneNumber),
                seed = otpSeed,
                captchaSignature = captchaSignature)

            // The network call runs inside withContext so only the request leaves the caller's
            // context, and the view callbacks that follow run back on the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                api.requestVCode(request)
            }

            // Unsuccessful responses are wrapped so they reach the same error mapping as thrown
            // exceptions.
            if (!response.isSuccess) {
                throw ServerException(response)
            }

            onRequestOtpSuccess(response)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            onRequestOtpError(throwable)
            // Errors other than cancellation are logged after the view is updated and are never
            // rethrown, so callers never see a failure from these suspend functions.
            ToCAccLogger.w(throwable, "Failed to request OTP.")
        }
    }

    suspend fun verifyOtp(otp: String) {
        try {
            view?.onShowLoader()

            val request = VerifyVCodeRequest(vcode = otp)
            val response = withContext(Dispatchers.IO) {
                api.verifyVCode(request)
            }

            if (!response.isSuccess) {
                throw ServerException(response)
            }

            onVerifyOtpSuccess(response)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            onVerifyOtpError(throwable)
            ToCAccLogger.w(throwable, "Failed to verify OTP.")
        }
    }

    /**
     * Returns null until a verify has succeeded.
     */
    fun getLastVCodeToken(): String? = vCodeToken

    /**
     * Setting the number through the delegate also updates the view's phone label.
     */
    fun initialize(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    /**
     * Sets the SMS tip label; the view must be attached for it to appear.
     */
    override fun onInit() {
        view?.onTipLabelChange(ToCAccResource.getString(R.string.sp_label_verification_code_sent_by_sms))
    }

    fun startResendCooldown(
        scope: CoroutineScope,
        cooldownSeconds: Int = 60) {

        // The countdown runs in the caller's scope, so it stops if that scope is cancelled, and
        // the view callbacks run on that scope's dispatcher.
        countdownJob = scope.launch {
            // With cooldownSeconds = 3, the view receives Cooldown(3), Cooldown(2) and Cooldown(1)
            // one second apart, then CanResend. A value of zero or less goes straight to
            // CanResend.
            for (remainingSeconds in cooldownSeconds downTo 1) {
                resendState = ResendState.Cooldown(remainingSeconds)
                delay(1000)
            }

            resendState = ResendState.CanResend
        }
    }

    /**
     * Passing null disables the next button.
     */
    fun updateOtpInput(input: String?) {
        otpInput = input
    }

    internal interface IView {
        fun onNextButtonStateChange(isEnabled: Boolean)
        fun onPhoneNumberLabelChange(formattedPhoneNumber: String)
        fun onSendOtpSuccess()
        fun onVerifyOtpSuccess(vCodeToken: String)
        fun onTipLabelChange(label: String)
        fun onResendStateUpdate(state: ResendState?)

        /**
         * Phone number has been taken.
         */
        fun onPhoneNumberTaken()

        /**
         * Need to request a new CAPTCHA.
         */
        fun onRequestNewCaptcha()

        /**
         * Clear all OTP inputs.
         */
        fun onClearInputs()

        /**
         * Show loader.
         */
        fun onShowLoader()

        /**
         * Hide loader.
         */
        fun onHideLoader()

        /**
         * Show error toast.
         */
        fun onShowToastError(message: String)
    }

    /**
     * resendState is null until a cooldown starts; Cooldown carries the seconds left.
     */
    sealed class ResendState {
        data class Cooldown(val remainingSeconds: Int) : ResendState()
        object CanResend : ResendState()
    }
}
