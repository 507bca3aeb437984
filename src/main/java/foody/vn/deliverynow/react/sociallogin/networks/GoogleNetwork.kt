/*
 * Runs a Google sign-in for the social login bridge. login starts the Google sign-in activity,
 * first signing out when an account is already signed in. handleActivityResult turns the returned
 * intent into an ID token or an error for the stored callback. Failures other than user
 * cancellation are also tracked.
 */
package foody.vn.deliverynow.react.sociallogin.networks

import android.app.Activity
import android.content.Intent
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.dalveren.android.log.impl.LogManager
import app.social.LoginCallback
import app.social.SocialNetwork

class GoogleNetwork(private val gso: GoogleSignInOptions) : SocialNetwork {

    /**
     * Tags the sign-in activity request, so handleActivityResult can pick its own result out of
     * those the activity forwards.
     */
    private val requestCode = 0x9009
    private var callback: LoginCallback? = null

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (this.requestCode != requestCode) {
            return
        }

        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws the ApiException carried by a failed sign-in, which sends control
            // to the catch block.
            val account = task.getResult(ApiException::class.java)
            // A missing ID token is passed on as an empty string, not as an error.
            callback?.onLoginSuccess(this, account?.idToken.orEmpty())
        } catch (exception: Exception) {
            callback?.onLoginError(this, exception)
            handleLoginError(exception)
        }
    }

    override fun login(activity: Activity, callback: LoginCallback) {
        this.callback = callback
        val googleSignInClient = GoogleSignIn.getClient(activity, gso)
        GoogleSignIn.getLastSignedInAccount(activity)?.let {
            // An account is already signed in: run the client task first, then start the sign-in flow
            googleSignInClient.signOut()
                    .addOnSuccessListener {
                        activity.startActivityForResult(googleSignInClient.signInIntent, requestCode)
                    }
                    .addOnFailureListener { onLoginFailure(callback, this, it) }
        } ?: run {
            activity.startActivityForResult(googleSignInClient.signInIntent, requestCode)
        }
    }

    companion object {
        private const val TAG = "GoogleNetwork"

        private fun onLoginFailure(
                callback: LoginCallback,
                googleNetwork: GoogleNetwork,
                exception: Exception
        ) {
            LogManager.info(TAG) { "GoogleNetwork login failed" }
            callback.onLoginError(googleNetwork, exception)
            googleNetwork.handleLoginError(exception)
        }
    }

    private fun handleLoginError(exception: Exception) {
        val apiException = exception as? ApiException
        // A user cancellation is not tracked; any other error, including exceptions that are not
        // ApiException, is tracked.
        if (apiException?.status?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) return
        BizNameExt.track(BizName.BUYER_NOW_LOGIN, "2")
    }
}
