/*
 * Keeps the phone number typed on the login landing screen as digits only, and refreshes the
 * view's next-button state on every change. On proceed it shows a loader and suspends while
 * phoneUtil's callback-based check runs. It then hides the loader and either launches the captcha
 * or shows an inline input error.
 */
package com.dalveren.toc.acc.ui.landing

import com.dalveren.phonenumber.CheckNumberCallback
import com.dalveren.phonenumber.CheckNumberValidData
import com.dalveren.phonenumber.PhoneUtil
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.ui.IScreenPresenter
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginLandingPresenter(val phoneUtil: PhoneUtil) :
    IScreenPresenter<LoginLandingPresenter.IView>() {

    interface IView {
        fun onShowToastError(message: String)
        fun onLaunchCaptcha()
        fun onShowLoader()
        fun onHideLoader()
        fun onShowMobileNoInputError(error: String)
        fun onNextButtonStateChange(isEnabled: Boolean)
    }

    /**
     * Every assignment, even of an equal value, pushes a freshly computed enabled state; with no
     * view attached the update is dropped.
     */
    var phoneNumberInput: String by Delegates.observable("") { _, _, _ ->
        view?.onNextButtonStateChange(getNextButtonEnabledState())
    }

    var loginSuccess = false

    override fun onInit() {}

    fun updatePhoneNumberInput(input: String) {
        // Removes every non-digit, so "+62 812-3" becomes "628123"; the assignment fires the
        // observer above.
        phoneNumberInput = input.replace("[^0-9]".toRegex(), "")
    }

    /**
     * Bridges the callback into a suspension; RESPONSE and INVALID both resume with false, and the
     * coroutine stays suspended until the callback arrives or the caller is cancelled.
     */
    private suspend fun isPhoneNumberInputValid(input: String): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            phoneUtil.isNumberValidWithAPI(
                input,
                listener = object : CheckNumberCallback {
                    override fun onCheckNumberData(data: CheckNumberValidData) {
                        when (data.result) {
                            CheckNumberValidData.Result.VALID -> cont.resume(true)
                            CheckNumberValidData.Result.RESPONSE,
                            CheckNumberValidData.Result.INVALID -> cont.resume(false)
                        }
                    }
                },
            )
        }

    suspend fun proceedNext() {
        view?.onShowLoader()
        // Validates the stored input as it stands when proceedNext is called, not any later edit.
        val isValid = isPhoneNumberInputValid(phoneNumberInput)
        view?.onHideLoader()
        if (isValid) {
            view?.onLaunchCaptcha()
        } else {
            view?.onShowMobileNoInputError(
                ToCAccResource.getString(R.string.sp_invalid_phone_number),
            )
        }
    }

    internal fun getNextButtonEnabledState(): Boolean {
        // Input holds only digits, so this is true once at least one digit remains.
        return phoneNumberInput.isNotBlank()
    }
}
