/*
 * Bridges tab bar calls from React Native JavaScript to a DNNowTabModuleHelper. Each @ReactMethod
 * wraps its Promise in a PromiseResolver and passes the raw arguments to the helper returned by
 * getHelper(), which the base class builds through initHelper. The helper does the work and
 * resolves the promise. When getHelper() yields null, nothing is forwarded and this class leaves
 * the promise unresolved.
 */
package foody.vn.deliverynow.react.modules.nowtab

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.AppScopes
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import kotlinx.coroutines.CoroutineScope
import response.ApiResponse

class DNNowTabModule(private val reactContext: ReactApplicationContext) : ReactBaseModule<DNNowTabModuleHelper>(reactContext), CoroutineScope by AppScopes.createScope() {
    companion object {
        /**
         * JavaScript reaches this module under this name, which getName() returns.
         */
        const val MODULE_NAME = "DNTabBar"
    }

    private fun runOrResolve(
        helper: DNNowTabModuleHelper?,
        promise: Promise,
        block: (DNNowTabModuleHelper) -> Unit
    ) {
        if (helper != null) {
            block(helper)
        } else {
            promise.resolve(
                ApiResponse.ConvertData.error()
            )
        }
    }

    @ReactMethod
    fun getCurrentTab(json: String, promise: Promise) {
        // The json argument is passed along as is, and the helper does not read it for this call.
        getHelper()?.getCurrentTab(json, PromiseResolver(promise))
    }

    @ReactMethod
    fun setTabBadgeNumber(json: String, promise: Promise) {
        getHelper()?.setTabBadgeNumber(json, PromiseResolver(promise))
    }

    @ReactMethod
    fun setTabBarActive(isVisibility: Boolean, promise: Promise) {
        getHelper()?.setTabBarActive(isVisibility, PromiseResolver(promise))
    }

    @ReactMethod
    fun setTabIcon(json: String, promise: Promise) {
        getHelper()?.setTabIcon(json, PromiseResolver(promise))
    }

    @ReactMethod
    fun setTabIconState(json: String, promise: Promise) {
        getHelper()?.setTabIconState(json, PromiseResolver(promise))
    }

    @ReactMethod
    fun switchTab(json: String, promise: Promise) {
        getHelper()?.switchTab(json, PromiseResolver(promise))
    }

    /**
     * The host is not used, because the helper only needs the React context to reach the
     * application.
     */
    override fun initHelper(host: IReactHost?): DNNowTabModuleHelper {
        return DNNowTabModuleHelper(reactContext)
    }

    override fun getName(): String {
        return MODULE_NAME
    }

}
