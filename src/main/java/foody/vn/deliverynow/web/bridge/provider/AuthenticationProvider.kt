/*
 * Implements LoginProvider on top of UserManager, reading login state directly. Logout and
 * navigation to the login screen run as coroutines on the main dispatcher. isReady always reports
 * false, and handleSharingRequest does nothing.
 */
package foody.vn.deliverynow.web.bridge.provider

import android.app.Activity
import app.login.bridge.LoginProvider
import app.login2.LoginEvent
import app.login2.LoginRequest
import app.login2.SessionParam
import com.pellavio.login.UserManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.network.captcha.SecurityFuManager
import foody.vn.deliverynow.react.modules.auth.ShopeeLogoutHelper
import foody.vn.deliverynow.web.bridge.WebBridgeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthenticationProvider : LoginProvider {
    companion object {
        private const val TAG = "AuthenticationProvider"
    }
    override fun isReady() = false

    override fun isLoggedIn() = UserManager.isLoggedIn()

    override fun logout() {
        LogManager.warn(TAG){"showLoginScreen"}
        GlobalScope.launch(AppDispatchers.main()) {
            ShopeeLogoutHelper.logout(true, false)
        }
    }

    override fun login(activity: Activity, request: LoginRequest) {
        LogManager.warn(TAG){"showLoginScreen loginType ${UserManager.loginType}"}
        // Only TYPE_LOG_OUT continues; any other login type returns without opening the login
        // screen.
        if(UserManager.loginType != UserManager.TYPE_LOG_OUT ) return

        GlobalScope.launch(AppDispatchers.main()) {
            NowRNNavigator.navigateToLogin(activity)
            (activity as? WebBridgeActivity)?.apply {
                // After the login screen is opened, a WebBridgeActivity whose start URI
                // SecurityFuManager flags as a traffic-error URI is finished, while other
                // activities stay open.
                if (SecurityFuManager.instance.isTrafficErrorUri(getStartUri())) {
                    finish()
                }
            }
        }
    }


    override fun handleSharingRequest(param: SessionParam, callback: LoginEvent) {
    }
}
