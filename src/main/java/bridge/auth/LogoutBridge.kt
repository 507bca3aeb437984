/*
 * Answers the "logout" bridge call, which carries no payload either way, by asking the provider to
 * log out, but only when the module's context is an Activity.
 */
package bridge.auth

import android.app.Activity
import android.content.Context
import app.login.bridge.LoginProvider
import webbridge.BridgeModule

class LogoutBridge(context: Context, private val authProvider: LoginProvider) :
    BridgeModule<Void, Void>(context, Void::class.java, Void::class.java) {
    override fun getModuleName(): String = "logout"

    override fun onBridgeCalled(request: Void?) {
        if (context is Activity) {
            authProvider.logout()
        }
    }
}
