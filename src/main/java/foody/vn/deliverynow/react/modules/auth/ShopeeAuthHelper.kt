/*
 * Carries out the auth actions that the React bridge module asks for: logging out, opening the
 * user profile and running the login flow, and reports outcomes to JavaScript as app events. All
 * three are suspend functions, so callers must run them in a coroutine. Login and the profile page
 * both need the React context's current activity.
 */
package foody.vn.deliverynow.react.modules.auth

import android.os.Bundle
import core.AppContextHolder
import com.facebook.react.bridge.ReactApplicationContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import app.react.packages.RnEventSender
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper

class ShopeeAuthHelper(
    private val reactContext: ReactApplicationContext
) : ReactBaseModuleHelper() {

    suspend fun logout(shouldNavigateLogin: Boolean) {
        ShopeeLogoutHelper.logout(shouldNavigateLogin, true)
        RnEventSender.sendAppEvent("Logout")
    }

    suspend fun openUserProfilePage() {
        val activity = reactContext.currentActivity
        if (activity == null) {
            LogManager.debug(TAG) { "currentActivity == null" }
            return
        }
        ShopeeLoginSDKHelper.openUserProfile(activity)
    }

    suspend fun showLoginPage() {
        val activity = reactContext.currentActivity
        // null when there is no activity to show the login screen from
        val errorCode = activity?.let { CoreServerLoginManager.login(it) }
        // Any result other than 0 logs a login_failed analytics event, including null and the
        // -1001 cancel code, and the bundle carries errorCode only when it is non-null.
        if (errorCode != 0) {
            val bundle = Bundle()
            errorCode?.let { bundle.putInt("errorCode", it) }
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(EVENT_LOGIN_FAILD, bundle)
        }
        if (errorCode == 0) {
            LogManager.debug(TAG) { "showLoginScreen finished errorCode: $errorCode" }
            RnEventSender.sendAppEvent("Login")
        } else if (errorCode == -1001) {
            LogManager.info(TAG) { "showLoginScreen user canceled" }
            RnEventSender.sendAppEvent("LoginCancel")
        } else {
            // For example, a null activity gives errorCode null, which is neither 0 nor -1001, so
            // it lands here and sends LoginError with a null code.
            LogManager.info(TAG) { "showLoginScreen errorCode: $errorCode" }
            RnEventSender.sendAppEventError("LoginError", errorCode)
        }
    }

    companion object {
        private const val EVENT_LOGIN_FAILD = "login_failed"
        private const val TAG = "ShopeeAuthHelper"
    }
}
