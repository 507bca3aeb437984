/*
 * Supplies a LoginProvider that always reports not ready and not logged in, and whose login,
 * logout and sharing calls do nothing.
 */
package app.bridge.noop

import android.app.Activity
import app.login.bridge.LoginProvider
import app.login2.LoginEvent
import app.login2.LoginRequest
import app.login2.SessionParam

class NoOpActivityRequestHandler : LoginProvider {
    override fun isReady() = false
    override fun logout() {}
    override fun isLoggedIn() = false
    override fun handleSharingRequest(
        param: SessionParam,
        callback: LoginEvent
    ) {

    }

    override fun login(activity: Activity, request: LoginRequest) {

    }
}
