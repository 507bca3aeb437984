/*
 * Answers the "login" bridge call: a user the provider already reports as logged in gets an
 * immediate response built from 1, and otherwise the provider's login flow is started.
 */
package bridge.auth

import android.app.Activity
import android.content.Context
import app.login.bridge.LoginProvider
import app.login2.LoginRequest
import api.model.BridgeResponse
import webbridge.BridgeModule

class LoginBridge(
    context: Context,
    private val authProvider: LoginProvider
) : BridgeModule<LoginRequest, BridgeResponse>(context, LoginRequest::class.java, BridgeResponse::class.java) {
    override fun getModuleName(): String = "login"

    override fun onBridgeCalled(request: LoginRequest?) {
        if (authProvider.isLoggedIn()) {
            sendResponse(BridgeResponse(1))
            return
        }

        // Login runs only with an Activity context and a non-null request; otherwise nothing is
        // called and no response is sent.
        val activity = context as? Activity
        if (activity != null && request != null) {
            authProvider.login(activity, request)
        }
    }
}
