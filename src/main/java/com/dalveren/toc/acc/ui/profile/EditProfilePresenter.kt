/*
 * Loads the account profile for the edit screen and applies the results of phone-number changes to
 * it. fetchAccountInfo calls the API on the IO dispatcher, shows the result through the View and
 * caches it in currentAccountInfo. handleChangePhoneResult later parses a JSON result, and on a
 * successful change it copies the cached profile with the new phone and shows it again. That
 * update therefore has an effect only after a fetch has succeeded.
 */
package com.dalveren.toc.acc.ui.profile

import com.google.gson.JsonObject
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.data.SimpleResult
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.data.toJsonObject
import com.dalveren.toc.acc.event.Event
import com.dalveren.toc.acc.model.AccountInfo
import com.dalveren.toc.acc.model.ChangePhoneResult
import com.dalveren.toc.acc.ui.IScreenPresenter
import app.navigator.core.JsonHelper2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class EditProfilePresenter(val api: ToCApi) : IScreenPresenter<EditProfilePresenter.View>() {

    /**
     * This holds the last profile shown by a fetch or updated by a phone change, and it stays null
     * until a fetch succeeds.
     */
    private var currentAccountInfo: AccountInfo? = null

    override fun onInit() {
    }

    suspend fun fetchAccountInfo() {
        try {
            view?.onShowLoader()

            // Only the API call runs on the IO dispatcher, while the view calls before and after
            // it run in the caller's context.
            val response = withContext(Dispatchers.IO) {
                api.getAccountInfo()
            }

            if (response.isSuccess) {
                val accountInfo = AccountInfo.from(response)
                view?.displayUserProfile(accountInfo)
                currentAccountInfo = accountInfo
            } else {
                // A failed response is reported as an event that carries the API's error code and
                // message, and then the screen is closed.
                Event.fire(
                    "fetch_profile_failure",
                    SimpleResult(5000, response.errorCode, response.errorMessage).toJsonObject()
                )
                view?.dismiss()
            }
        } catch (e: Exception) {
            // Exceptions are logged and, unless the call was cancelled, close the screen. The
            // finally block still hides the loader.
            ToCAccLogger.e(e, "ToC SDK logical error")
            if (e !is CancellationException) {
                view?.dismiss()
            }
        } finally {
            view?.onHideLoader()
        }
    }

    fun handleChangePhoneResult(data: JsonObject) {
        try {
            // If the data is malformed, Gson throws and the catch below logs the error without
            // telling the view. Status values other than 1, 2 or 3 match no branch and are
            // ignored.
            val changePhoneResult = JsonHelper2.gson.fromJson(data, ChangePhoneResult::class.java)

            // 1: aborted by user, 2: change not allowed, 3: phone changed
            when (changePhoneResult.status) {
                1 -> {
                    ToCAccLogger.i("RW change phone aborted by user")
                }
                2 -> {
                    view?.onChangePhoneFailure()
                    ToCAccLogger.i("RW change phone failed. User is not allowed to change phone number")
                }
                3 -> {
                    // If no profile was cached, copy yields null, so nothing is shown and the
                    // cache stays null, but the success message is still logged. For example,
                    // status 3 with phone X and a cached profile replaces only the phone and keeps
                    // every other field.
                    val accountInfo = currentAccountInfo?.copy(phone = changePhoneResult.phone)
                    accountInfo?.let {
                        view?.displayUserProfile(it)
                        view?.onChangePhoneSuccess(ToCAccResource.getString(R.string.sp_tocaccsdk_profile_phone_update_success))
                    }
                    currentAccountInfo = accountInfo

                    ToCAccLogger.i("RW change phone successfully")
                }
            }
        } catch (e: Exception) {
            ToCAccLogger.e(e, "RW change phone result is in wrong format")
        }
    }

    interface View {
        fun displayUserProfile(accountInfo: AccountInfo)
        fun onChangePhoneSuccess(message: String)
        fun onChangePhoneFailure()
        fun dismiss()
        fun onShowLoader()
        fun onHideLoader()
    }
}
