/*
 * Runs a Facebook login for the social login bridge: login checks the SDK, logs out any current
 * session, registers a listener on the LoginManager instance and starts a read-permission login.
 * Results come back when the hosting activity passes onActivityResult to handleActivityResult,
 * which feeds the stored callbackManager. The outcome then goes to the most recently stored
 * LoginCallback as an access token string or an error.
 */
package foody.vn.deliverynow.react.sociallogin.networks

import android.app.Activity
import android.content.Intent
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.social.LoginCallback
import app.social.SocialNetwork

class FacebookNetwork(
    private val loggingBehavior: List<LoggingBehavior>,
    private val permissions: List<String>
) : SocialNetwork {

    private var callback: LoginCallback? = null

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun login(activity: Activity, callback: LoginCallback) {
        // Stored before the SDK check; the listener reads this field when it fires, so a later
        // login call replaces the receiver of the result.
        this.callback = callback
        if (!FacebookSdk.isInitialized()) {
            callback.onLoginError(this, Exception("Facebook sdk not initialized"))
            return
        }

        loggingBehavior.forEach { behavior ->
            FacebookSdk.addLoggingBehavior(behavior)
        }

        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Only the access token string is passed on.
                    this@FacebookNetwork.callback?.onLoginSuccess(this@FacebookNetwork, loginResult.accessToken.token)
                }

                override fun onCancel() {
                    this@FacebookNetwork.callback?.onLoginError(this@FacebookNetwork, Exception("User cancel login with facebook!"))
                }

                override fun onError(error: FacebookException) {
                    // Only SDK errors are tracked; a cancellation reaches the callback without
                    // tracking.
                    BizNameExt.track(BizName.BUYER_NOW_LOGIN, "3")
                    this@FacebookNetwork.callback?.onLoginError(this@FacebookNetwork, error)
                }
            })

        loginManager.logInWithReadPermissions(activity, permissions)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
