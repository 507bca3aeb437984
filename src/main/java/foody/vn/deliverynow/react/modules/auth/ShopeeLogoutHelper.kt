/*
 * Logs the user out in a way that depends on UserManager.loginType. A Now account is logged out
 * through the application object. A Shopee account is logged out through CoreServerLoginManager.
 * logout also restarts the UI for a Shopee account, while logoutWithOutReloadUI skips that
 * restart. For any other login type, both only log.
 */
package foody.vn.deliverynow.react.modules.auth

import core.AppContextHolder
import com.pellavio.login.UserManager
import com.pellavio.logout.ApplicationLogoutHandler
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.CustomApplication
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.utils.clearActivityStackAndReloadRN

object ShopeeLogoutHelper {

    private const val TAG = "[ShopeeLogin]ShopeeLogoutHelper"

    private suspend fun logoutNowAccount(
        requiredLogin: Boolean,
    ) {
        LogManager.d(TAG) { "logout logoutNowAccount" }
        // The cast throws if the application object does not implement ApplicationLogoutHandler.
        // That exception and any failure inside logout are logged at info level and swallowed, so
        // the caller never sees an error.
        try {
            val applicationObjc = AppContextHolder.context.applicationContext
            (applicationObjc as ApplicationLogoutHandler)
                .logout(
                    requiredLogin
                )
        } catch (e: Exception) {
            LogManager.i(TAG) { e.message.toString() }
        }
    }

    private suspend fun logoutShopeeAccount(
        requiredLogin: Boolean,
        reportToServer: Boolean
    ) {
        LogManager.d(TAG) { "logout logoutShopeeAccount" }
        CoreServerLoginManager.logout(reportToServer)
        // Clears the activity stack and reloads the React Native UI, passing two extras: the
        // logout flag is always true, and the login flag carries requiredLogin through unchanged.
        clearActivityStackAndReloadRN(
            AppContextHolder.context
        ) {
            putExtra("extra_logout", true)
            putExtra(
                "extra_login_required",
                requiredLogin
            )
        }
    }

    /**
     * reportToServer is used only for a Shopee account; the Now-account path ignores it.
     */
    suspend fun logout(
        requiredLogin: Boolean,
        reportToServer: Boolean = true
    ) {
        LogManager.w(TAG) {
            "logout LoginType ${UserManager.loginType}"
        }
        // Login type 2 is a Now account, 1 is a Shopee account
        if (UserManager.loginType == UserManager.TYPE_NOW_ACCOUNT) {
            logoutNowAccount(requiredLogin)

        } else if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            logoutShopeeAccount(requiredLogin, reportToServer)
        }
    }

    suspend fun logoutWithOutReloadUI(reportToServer: Boolean = true) {
        LogManager.w(TAG) {
            "logout LoginType ${UserManager.loginType}"
        }
        if (UserManager.loginType == UserManager.TYPE_NOW_ACCOUNT) {
            // Like logoutNowAccount, this fails quietly when the application object is not a
            // CustomApplication.
            try {
                val applicationObjc = AppContextHolder.context.applicationContext
                (applicationObjc as CustomApplication)
                    .logoutUseCase.logoutWithOutReloadUI()
            } catch (e: Exception) {
                LogManager.i(TAG) { e.message.toString() }
            }
        } else if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            // Only the server logout runs here, and the activity stack is left untouched.
            CoreServerLoginManager.logout(reportToServer)
        }
    }
}
