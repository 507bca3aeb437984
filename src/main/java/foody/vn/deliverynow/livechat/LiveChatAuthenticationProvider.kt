/*
 * Bridges the chat SDK's login interface to the app's own user session. Login status is read
 * straight from UserManager. Login navigation and logout are launched on the IO dispatcher through
 * GlobalScope, so both calls return before the work finishes. Session-sharing requests are
 * ignored.
 */
package foody.vn.deliverynow.livechat

import android.app.Activity
import com.pellavio.login.UserManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.react.modules.auth.ShopeeLogoutHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.login.bridge.LoginProvider
import app.login2.LoginEvent
import app.login2.LoginRequest
import app.login2.SessionParam

class LiveChatAuthenticationProvider : LoginProvider {

    override fun isLoggedIn(): Boolean {
        return UserManager.isLoggedIn()
    }

    override fun isReady(): Boolean {
        // Reports not ready whatever the session state is.
        return false
    }

    override fun logout() {
        GlobalScope.launch(AppDispatchers.io()) {
            ShopeeLogoutHelper.logout(true, false)
        }
    }

    override fun login(activity: Activity, request: LoginRequest) {
        GlobalScope.launch(AppDispatchers.io()) {
            // The request argument is not consulted; only the activity is passed to the app's
            // login screen.
            NowRNNavigator.navigateToLogin(activity)
        }
    }

    override fun handleSharingRequest(param: SessionParam, callback: LoginEvent) {

    }

    companion object
}
