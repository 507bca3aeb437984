/*
 * Declares a React Native module named DNBundleLoader with promise-based getManifest and
 * updateBundle methods; the class is its own CoroutineScope, delegating to the scope created by
 * AppScopes.createScope().
 */
package foody.vn.deliverynow.react.modules.bundle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.AppScopes
import kotlinx.coroutines.CoroutineScope

class DNBundleLoader(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), CoroutineScope by AppScopes.createScope() {

    @ReactMethod
    fun getManifest(promise: Promise) {
    }

    @ReactMethod
    fun updateBundle(bundleURL: String, manifest: String, promise: Promise) {
    }

    /**
     * JavaScript finds this module by the returned string, so renaming it breaks lookups on that
     * side.
     */
    override fun getName(): String {
        return "DNBundleLoader"
    }
}
