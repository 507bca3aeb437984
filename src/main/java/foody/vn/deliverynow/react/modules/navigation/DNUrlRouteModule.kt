/*
 * Exposes the React Native module "UrlRoute", whose only method lets JavaScript hand a routing
 * result string back to URLRedirectionUtils.onRNResponded.
 */
package foody.vn.deliverynow.react.modules.navigation

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import foody.vn.deliverynow.web.bridge.commands.URLRedirectionUtils
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = DNUrlRouteModule.NAME)
class DNUrlRouteModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    @ReactMethod
    fun onRNHandleResult(resp: String?, promise: Promise) {
        // A null result is dropped, and the promise still resolves with null, so the JavaScript
        // caller never waits.
        if (resp != null) {
            URLRedirectionUtils.onRNResponded(resp)
        }
        promise.resolve(null)
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "UrlRoute"
        const val TAG = "DNUrlRouteModule"
    }
}
