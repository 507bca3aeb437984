package loginbridge

import android.app.Activity
import app.login.bridge.LoginProvider
import app.login2.LoginRequest
import app.login2.LoginResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/**
 * Per-screen state of the login module: the React page that opened the login screen and the
 * promise waiting for its outcome, answered when the login activity returns.
 */
class LoginHelper(private val provider: LoginProvider) : ReactBaseModuleHelper() {

    private var reactTag = -1
    private var resolver: PromiseResolver<LoginResponse>? = null

    fun currentReactTag(): Int = reactTag

    fun showLoginScreen(reactTag: Int, activity: Activity, request: LoginRequest, resolver: PromiseResolver<LoginResponse>) {
        this.reactTag = reactTag
        this.resolver = resolver
        provider.login(activity, request)
    }

    /**
     * Answers the waiting page once: error 0 when the user is now logged in, 1 otherwise.
     */
    fun handleActivityResult() {
        val waiting = resolver ?: return
        resolver = null
        waiting.resolve(LoginResponse(if (provider.isLoggedIn()) 0 else 1))
    }

    fun logout() {
        provider.logout()
    }
}
