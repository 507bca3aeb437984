/*
 * Bridges authentication calls from React Native JavaScript to a single, lazily built
 * DNAuthHelper, which does the actual work. Most bridge methods launch a coroutine in the module's
 * own scope and return at once, so the helper settles the promise later, usually through a
 * PromiseResolver typed to the expected result. The base activity-result module gets the same
 * helper through initHelper. Activity results and host destruction are also forwarded to that
 * helper.
 */
package foody.vn.deliverynow.react.modules.auth

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.pellavio.react.protocol.CommonPromiseStatus
import com.pellavio.react.utils.ReactPageHelper
import com.pellavio.utils.AppScopes
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import foody.vn.deliverynow.react.modules.auth.model.AuthResult
import foody.vn.deliverynow.react.modules.auth.model.ExchangeTokenResult
import foody.vn.deliverynow.utils.LibraryInitializationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DNAuthModule(val reactContext: ReactApplicationContext) :
    ReactBaseActivityResultModule<DNAuthHelper>(reactContext), CoroutineScope by AppScopes.createScope() {

    /**
     * Built on first use, whether by a bridge call or by initHelper, so every path shares this one
     * instance.
     */
    private val mHelper by lazy {
        DNAuthHelper(reactApplicationContext)
    }

    @ReactMethod
    fun setAuthenticationData(
        isLoginSuccess: Boolean,
        popCount: Int,
        shouldReloadBundle: Boolean,
        jsonData: String?,
        promise: Promise,
    ) {
        // Returning before the helper finishes is expected; the promise stays pending until the
        // helper resolves or rejects it.
        launch {
            mHelper.setAuthenticationData(
                isLoginSuccess,
                popCount,
                shouldReloadBundle,
                jsonData,
                PromiseResolver<AuthResult>(promise),
            )
        }
    }

    @ReactMethod
    fun setUserInfo(jsonData: String?, promise: Promise) {
        launch {
            mHelper.setUserInfo(jsonData, PromiseResolver<AuthResult>(promise))
        }
    }

    @ReactMethod
    fun getLoginType(promise: Promise) {
        ReactPageHelper.logInfo(this, "getLoginType")
        // Unlike most calls here, the raw promise goes to the helper without a PromiseResolver
        // wrapper.
        launch { mHelper.getLoginType(promise) }
    }

    @ReactMethod
    fun facebookLogin(promise: Promise) {
        launch {
            // Runs in the same coroutine before the login, so Facebook setup is requested before
            // the helper starts the login.
            LibraryInitializationManager.initFacebookComponents()
            mHelper.facebookLogin(PromiseResolver(promise))
        }
    }

    @ReactMethod
    fun googleLogin(promise: Promise) {
        launch { mHelper.googleLogin(PromiseResolver(promise)) }
    }

    @ReactMethod
    fun getAccessToken(appType: Int, promise: Promise) {
        ReactPageHelper.logInfo(this, "getAccessToken")
        launch {
            mHelper.getAccessToken(appType, promise)
        }
    }

    @ReactMethod
    fun getUserSession(isShowLoginIfNeeded: Boolean, promise: Promise) {
        ReactPageHelper.logInfo(this, "getUserSession")
        launch { mHelper.getUserSession(isShowLoginIfNeeded, PromiseResolver(promise)) }
    }

    @ReactMethod
    fun exchangeToken(appType: Int, token: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "exchangeToken")
        launch { mHelper.exchangeToken(token, appType, PromiseResolver<ExchangeTokenResult>(promise)) }
    }

    @ReactMethod
    fun logout(shouldNavigateLogin: Boolean) {
        // No promise is taken, so JavaScript gets no signal when logout finishes.
        launch { mHelper.logout(shouldNavigateLogin) }
    }

    @ReactMethod
    fun notifyTokenExpired() {
        ReactPageHelper.logInfo(this, "notifyTokenExpired")
        // Called directly on the bridge thread rather than in a launched coroutine.
        mHelper.notifyTokenExpired()
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        launch { mHelper.onActivityResult(requestCode, resultCode, data) }
    }

    @ReactMethod
    fun notifyAccountDeletion(title: String?, context: String?, promise: Promise) {
        mHelper.notifyAccountDeletion(title, context)
        // Resolves with a serialized success status right after the helper call, whatever the
        // helper did with the data.
        promise.resolve(Gsons.defaultGson.toJson(CommonPromiseStatus.SUCCESS))
    }

    override fun onHostDestroy() {
        super.onHostDestroy()
        ReactPageHelper.logInfo(this, "onHostDestroy")
        // The base class cleanup runs first; the helper's cleanup is then launched and may finish
        // after this method returns.
        launch { mHelper.onHostDestroy() }
    }

    /**
     * Ignores reactHost and returns the module's own lazy helper.
     */
    override fun initHelper(reactHost: IReactHost?): DNAuthHelper {
        return mHelper
    }

    /**
     * Name that JavaScript uses to look up this module.
     */
    override fun getName() = "DNAuthentication"

    companion object {
        const val USER_INFO_UPDATED_EVENT = "kDidUserInfoUpdate"
    }
}
