/*
 * Exposes the auth helper to JavaScript as the native module DNShopeeAuth and runs each bridge
 * call as a coroutine on a scope this module creates. Logout and login run on the IO dispatcher,
 * and opening the profile uses the scope's own context. showLoginScreen resolves its promise only
 * after the login flow returns, and the actual outcome reaches JavaScript through app events.
 */
package foody.vn.deliverynow.react.modules.auth

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.AppScopes
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopeeAuthModule(val reactContext: ReactApplicationContext)
    : ReactBaseActivityResultModule<ShopeeAuthHelper>(reactContext), CoroutineScope by AppScopes.createScope() {
    companion object{
        private const val TAG = "[ShopeeLogin]ShopeeAuthModule"
    }

    /**
     * Only one instance is used, because initHelper returns this same mHelper, so the base class
     * and the bridge methods share one helper.
     */
    private val mHelper by lazy { ShopeeAuthHelper(reactApplicationContext) }

    override fun getName(): String {
        return "DNShopeeAuth"
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    @ReactMethod
    fun logout(shouldNavigateLogin: Boolean) {
        LogManager.debug(TAG) { "logout" }
        launch(AppDispatchers.io()) {
            mHelper.logout(shouldNavigateLogin)
        }
    }

    override fun onHostDestroy() {
        super.onHostDestroy()
        LogManager.warn(TAG) { "onHostDestroy state ${CoreServerLoginManager.state}" }
    }

    override fun initHelper(host: IReactHost?): ShopeeAuthHelper {
        return mHelper
    }

    @ReactMethod
    fun openUserProfilePage() {
        LogManager.debug(TAG) { "bridge to openUserProfile" }
        launch {
            mHelper.openUserProfilePage()
        }
    }

    @ReactMethod
    fun showLoginScreen(promise: Promise) {
        LogManager.debug(TAG) { "showLoginScreen" }
        launch(AppDispatchers.io()) {
            mHelper.showLoginPage()
            // Always 0, even on failure or cancel; JavaScript learns the result from the Login,
            // LoginCancel or LoginError event sent before this.
            promise.resolve(0)
        }

    }
}
