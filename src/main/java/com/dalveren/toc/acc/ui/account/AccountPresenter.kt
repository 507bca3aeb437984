/*
 * Drives a phone-number OTP login and sign-up screen. Each public suspend method builds a request
 * from the token, the phone number and the two provider lambdas, then runs the API call on
 * Dispatchers.IO and reports the outcome to the attached view. A response whose isSuccess is false
 * becomes a ServerException thrown inside the same try. Server refusals and transport failures
 * therefore share one handler, which maps errorCode to view callbacks. Every callback goes through
 * view?., so nothing is delivered while no view is attached.
 */
package com.dalveren.toc.acc.ui.account

import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.core.takeIfNotBlank
import com.dalveren.toc.acc.data.ServerException
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.data.models.LoginByOtpRequest
import com.dalveren.toc.acc.data.models.LoginByOtpResponse
import com.dalveren.toc.acc.data.models.SignUpByOtpRequest
import com.dalveren.toc.acc.data.models.SignUpByOtpResponse
import com.dalveren.toc.acc.model.ClientIdentifier
import com.dalveren.toc.acc.model.ClientVersion
import com.dalveren.toc.acc.ui.IScreenPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both providers are invoked anew for every request, so each call sends the values current at that
 * moment; either may return null, which is passed into the request as is.
 */
class AccountPresenter(
    private val api: ToCApi,
    private val clientIdentifierProvider: () -> ClientIdentifier?,
    private val clientVersionProvider: () -> ClientVersion?,
) : IScreenPresenter<AccountPresenter.IView>() {

    /**
     * For each login or signUp, onShowLoader comes first, and onHideLoader is called before
     * whichever result or error callback follows.
     */
    interface IView {
        fun onPhoneNumberTaken()
        fun onUserNotRegistered()

        fun onLoginSuccess(nonce: String, userId: String)
        fun onSignUpSuccess(nonce: String, userId: String)

        fun onRestartLoginFlow()

        fun onShowToastError(message: String)

        fun onShowLoader()
        fun onHideLoader()
    }

    /**
     * Nothing is prepared here; login and signUp rely only on the constructor arguments.
     */
    override fun onInit() {
    }

    /**
     * The loader is shown before the try so that every path, success or any Throwable other than
     * cancellation, reaches a matching onHideLoader in the handlers below.
     */
    suspend fun login(vCodeToken: String, phoneNumber: String) {
        view?.onShowLoader()
        try {
            val request = LoginByOtpRequest(
                otpToken = vCodeToken,
                phone = phoneNumber,
                clientIdentifier = clientIdentifierProvider(),
                clientVersion = clientVersionProvider(),
            )
            // Only the network call leaves the caller's dispatcher; the view callbacks before and
            // after it run in the calling coroutine's context.
            val response = withContext(Dispatchers.IO) {
                api.loginByOtp(request)
            }

            if (response.isSuccess) {
                onLoginSuccess(response)
            } else {
                // Throwing inside the try sends an unsuccessful response to the Throwable catch
                // below, so it is handled like a transport failure but carries an errorCode to
                // switch on.
                throw ServerException(response)
            }
        } catch (cancellation: CancellationException) {
            // CancellationException is a Throwable, so without this rethrow the general catch
            // would swallow it and report a cancelled coroutine as a login error.
            throw cancellation
        } catch (t: Throwable) {
            // Exceptions thrown from onLoginSuccess also land here, since it runs inside the try.
            onLoginError(t)
            ToCAccLogger.w(t, "Failed to login for user:\n\tphoneNumber=" + phoneNumber)
        }
    }

    /**
     * Follows the same flow as login, using the sign-up request and handlers.
     */
    suspend fun signUp(vCodeToken: String, phoneNumber: String) {
        view?.onShowLoader()
        try {
            val request = SignUpByOtpRequest(
                otpToken = vCodeToken,
                phone = phoneNumber,
                clientIdentifier = clientIdentifierProvider(),
                clientVersion = clientVersionProvider(),
            )
            val response = withContext(Dispatchers.IO) {
                api.signUpByOtp(request)
            }

            if (response.isSuccess) {
                onSignUpSuccess(response)
            } else {
                throw ServerException(response)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            onSignUpError(t)
            ToCAccLogger.w(t, "Failed to register for user:\n\tphoneNumber=" + phoneNumber)
        }
    }

    /**
     * The loader is hidden before the result is passed on, so the view receives the two calls in
     * that order.
     */
    private fun onLoginSuccess(response: LoginByOtpResponse) {
        view?.onHideLoader()
        view?.onLoginSuccess(response.data.nonce, response.data.userId)
    }

    private fun onSignUpSuccess(response: SignUpByOtpResponse) {
        view?.onHideLoader()
        view?.onSignUpSuccess(response.data.nonce, response.data.userId)
    }

    private fun onLoginError(t: Throwable) {
        view?.onHideLoader()
        // errorCode is null for any non-ServerException, or for a ServerException without a
        // response, and null matches no branch; for example, an IOException reaches else and shows
        // sp_system_error.
        when ((t as? ServerException)?.response?.errorCode) {
            // user not registered
            12301016 -> {
                view?.onUserNotRegistered()
            }
            // invalid phone number
            12301028 -> {
                view?.onShowToastError(
                    ToCAccResource.getString(R.string.sp_invalid_phone_number),
                )
                view?.onRestartLoginFlow()
            }
            // account banned
            12301029 -> {
                // The non-null cast holds here because only a ServerException can yield a matching
                // code; a blank or missing errorMessage falls back to the banned-account string.
                view?.onShowToastError(
                    (t as ServerException).response?.errorMessage?.takeIfNotBlank()
                        ?: ToCAccResource.getString(R.string.sp_error_account_banned),
                )
                view?.onRestartLoginFlow()
            }
            // show the server message and restart the flow
            12301205 -> {
                view?.onShowToastError(
                    (t as ServerException).response?.errorMessage?.takeIfNotBlank()
                        ?: ToCAccResource.getString(R.string.sp_system_error),
                )
                view?.onRestartLoginFlow()
            }
            else -> {
                // Shows the server's message when it is non-blank; unlike the restarting branches
                // above, this one does not call onRestartLoginFlow.
                view?.onShowToastError(
                    (t as? ServerException)?.response?.errorMessage?.takeIfNotBlank()
                        ?: ToCAccResource.getString(R.string.sp_system_error),
                )
            }
        }
    }

    private fun onSignUpError(t: Throwable) {
        view?.onHideLoader()
        // This mapping differs from login: 12301017 has a branch here, -100 is handled here but
        // reaches else in login, and 12301029 has no branch here, so it shows the server message
        // or sp_system_error.
        when ((t as? ServerException)?.response?.errorCode) {
            // user not registered
            12301016 -> {
                view?.onUserNotRegistered()
            }
            // invalid phone number
            12301028 -> {
                view?.onShowToastError(
                    ToCAccResource.getString(R.string.sp_invalid_phone_number),
                )
                view?.onRestartLoginFlow()
            }
            // phone number already taken
            12301017 -> {
                view?.onPhoneNumberTaken()
            }
            // network error
            -100 -> {
                // -100 shows a fixed network-error string and restarts the flow, without
                // consulting any server message.
                view?.onShowToastError(
                    ToCAccResource.getString(R.string.sp_network_error),
                )
                view?.onRestartLoginFlow()
            }
            // show the server message and restart the flow
            12301205 -> {
                view?.onShowToastError(
                    (t as ServerException).response?.errorMessage?.takeIfNotBlank()
                        ?: ToCAccResource.getString(R.string.sp_system_error),
                )
                view?.onRestartLoginFlow()
            }
            else -> {
                view?.onShowToastError(
                    (t as? ServerException)?.response?.errorMessage?.takeIfNotBlank()
                        ?: ToCAccResource.getString(R.string.sp_system_error),
                )
            }
        }
    }
}
